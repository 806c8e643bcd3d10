package app.ui;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Área de texto con barras de desplazamiento.
 */
class TextAreaPanel extends JScrollPane {

	final JTextArea textArea;

	TextAreaPanel(int rows, int columns) {
		textArea = new JTextArea(rows, columns);
		setViewportView(textArea);
	}

	/** The trimmed text, or null when it is blank. */
	String getNonBlankText() {
		String s = textArea.getText().trim();
		return s.length() == 0 ? null : s;
	}

	void selectAll() {
		textArea.selectAll();
	}

	public boolean requestFocusInWindow() {
		return textArea.requestFocusInWindow();
	}

}
