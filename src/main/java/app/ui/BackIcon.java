package app.ui;

/** Sustituto de "atras". */
class BackIcon extends ForwardIcon {

	BackIcon() {
		super(false);
	}

}
