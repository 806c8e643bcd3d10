package app.ui;

/** Sustituto de "siguiente_v". */
class NextVerticalIcon extends StepArrowIcon {

	NextVerticalIcon() {
		super(false, true);
	}

}
