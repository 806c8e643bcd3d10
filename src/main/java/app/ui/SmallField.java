package app.ui;

/** Sustituto de "guardar12". */
class SmallField extends NotebookIcon {

	SmallField() {
		super(12);
	}

}
