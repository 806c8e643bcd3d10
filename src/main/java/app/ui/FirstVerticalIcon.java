package app.ui;

/** Sustituto de "primero_v". */
class FirstVerticalIcon extends ArrowIcon {

	FirstVerticalIcon() {
		super(true, true);
	}

}
