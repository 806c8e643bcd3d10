package app.ui;

/** Sustituto de "siguiente_v". */
class NextVerticalIcon extends CheckBoxBase {

	NextVerticalIcon() {
		super(false, true);
	}

}
