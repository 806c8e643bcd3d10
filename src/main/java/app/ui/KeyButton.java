package app.ui;

import javax.swing.JButton;

/**
 * A button of a <code>ButtonBar</code>.
 */
public class KeyButton extends JButton {

	public KeyButton(String label) {
		super(label);
	}

}
