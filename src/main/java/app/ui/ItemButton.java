package app.ui;

/**
 * A bar button that knows its index in the bar.
 */
class ItemButton extends KeyButton {

	final int index;

	ItemButton(String label, int index) {
		super(label);
		this.index = index;
	}

}
