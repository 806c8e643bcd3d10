package app.ui;

/** Sustituto de "imprimir16". */
class SixteenPixelIcon extends PrintIcon {

	SixteenPixelIcon() {
		super(16);
	}

}
