package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;

/**
 * Shared by every <code>UpperTextField</code>: Return with no modifier runs the field's input
 * verifier, which validates the field and moves the focus on.
 */
class TextFieldKeyListener extends KeyAdapter {

	public void keyPressed(KeyEvent ke) {
		// Not consumed, so the field's action still runs.
		if(ke.getKeyCode() == KeyEvent.VK_ENTER && ke.getModifiers() == 0) {
			JComponent c = (JComponent) ke.getComponent();
			c.getInputVerifier().verify(c);
		}
	}

}
