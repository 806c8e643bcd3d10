package app.ui;

import java.awt.EventQueue;

import javax.swing.JLabel;

/**
 * A label whose text may be set from any thread.
 */
class SafeLabel extends JLabel {

	SafeLabel(String text, int alignment) {
		super(text, alignment);
	}

	/** Off the event thread the change is queued as a <code>SetTextTask</code>. */
	public void setText(String text) {
		if (EventQueue.isDispatchThread())
			setTextDirect(text);
		else
			EventQueue.invokeLater(new SetTextTask(this, text));
	}

	void setTextDirect(String text) {
		super.setText(text);
	}

}
