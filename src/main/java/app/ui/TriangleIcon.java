package app.ui;

/** Sustituto de "anterior". */
class TriangleIcon extends CheckBoxBase {

	TriangleIcon() {
		super(true, false);
	}

}
