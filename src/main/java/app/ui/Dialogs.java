package app.ui;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Message dialogs.
 */
class Dialogs {

	/** Types of message, each shown with its own icon. */
	static final int infoType = 0;
	static final int errorType = 1;

	/**
	 * Shows a modal message over the window of <code>parent</code> with one button, and returns
	 * when it is closed.
	 */
	static void showMessage(Component parent, String title, String message,
			String buttonLabel, int type) {
		Window owner = parent instanceof Window ? (Window) parent
				: SwingUtilities.getWindowAncestor(parent);
		new MessageDialog(owner, title, message, type, buttonLabel).showDialog();
	}

}
