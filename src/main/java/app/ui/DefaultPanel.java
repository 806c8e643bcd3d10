package app.ui;

/** Sustituto de "atras". */
class DefaultPanel extends ForwardIcon {

	DefaultPanel() {
		super(false);
	}

}
