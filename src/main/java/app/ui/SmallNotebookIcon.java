package app.ui;

/** Sustituto de "guardar12". */
class SmallNotebookIcon extends NotebookIcon {

	SmallNotebookIcon() {
		super(12);
	}

}
