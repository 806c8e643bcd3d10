package app.ui;

import java.awt.Window;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

/**
 * Base of the program's dialogs.
 */
class BaseDialog extends JDialog {

	BaseDialog(Window owner, String title, boolean modal) {
		super(owner, title, modal ? DEFAULT_MODALITY_TYPE : ModalityType.MODELESS);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	/** Centres the dialog on its owner and shows it. */
	public void showDialog() {
		setLocationRelativeTo(getOwner());
		setVisible(true);
	}

	/** Closes the dialog as the window's close button would. */
	void dispatchClose() {
		dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}

}
