package app.ui;

/** Sustituto de "anterior". */
class TriangleIcon extends StepArrowIcon {

	TriangleIcon() {
		super(true, false);
	}

}
