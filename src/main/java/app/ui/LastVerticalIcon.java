package app.ui;

/** Sustituto de "ultimo_v". */
class LastVerticalIcon extends ArrowIcon {

	LastVerticalIcon() {
		super(false, true);
	}

}
