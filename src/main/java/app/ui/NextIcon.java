package app.ui;

/** Sustituto de "siguiente". */
class NextIcon extends StepArrowIcon {

	NextIcon() {
		super(false, false);
	}

}
