package app.ui;

/** Sustituto de "siguiente". */
class DefaultOptions extends CheckBoxBase {

	DefaultOptions() {
		super(false, false);
	}

}
