package app.ui;

/** Sustituto de "ultimo_v". */
class OptionsDialog extends ArrowIcon {

	OptionsDialog() {
		super(false, true);
	}

}
