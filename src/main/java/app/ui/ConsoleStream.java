package app.ui;

import java.awt.EventQueue;
import java.awt.Frame;
import java.io.OutputStream;

import javax.swing.JTextArea;

/**
 * Salida de errores (<code>System.err</code>) mostrada en un <code>ErrorDialog</code>. The writer
 * never waits: the text is handed to the event thread, which opens the dialog on the first text
 * and shows it again, with the new text added, when it is hidden.
 */
class ConsoleStream extends OutputStream implements Runnable {

	final Frame		owner;
	/** Set by the <code>ErrorDialog</code>. */
	JTextArea		textArea;
	/** All the text written so far. */
	String			reportText = "";
	private ErrorDialog	dialog;
	/** Text written and not yet shown. */
	private final StringBuilder	queued = new StringBuilder();

	ConsoleStream(Frame owner) {
		this.owner = owner;
	}

	public void write(int b) {
		write(new byte[] { (byte) b }, 0, 1);
	}

	public void write(byte[] b, int off, int len) {
		synchronized(queued) {
			queued.append(new String(b, off, len));
		}
		EventQueue.invokeLater(this);
	}

	/** On the event thread: shows the queued text. */
	public void run() {
		String text;
		synchronized(queued) {
			text = queued.toString();
			queued.setLength(0);
		}
		if(text.length() == 0) return;
		reportText += text;
		if(dialog == null) {
			dialog = new ErrorDialog(this, owner, "Error");
			textArea.setColumns(50);
			textArea.setRows(12);
			dialog.pack();
		}
		textArea.append(text);
		// The dialog is modal: showing it returns when it is closed, while later text is added
		// by the nested event loop.
		if(!dialog.isVisible()) dialog.showDialog();
	}

}
