package app.ui;

/** Sustituto de "ultimo". */
class LastArrowIcon extends ArrowIcon {

	LastArrowIcon() {
		super(false, false);
	}

}
