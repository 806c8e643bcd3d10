package app.ui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Keeps the text of a <code>MaskedPasswordField</code> within its columns.
 */
class LimitedDocument extends PlainDocument {

	final MaskedPasswordField field;

	LimitedDocument(MaskedPasswordField field) {
		this.field = field;
	}

	public void insertString(int offset, String text, AttributeSet attr)
	throws BadLocationException {
		// As in UpperDocument, the end offset counts the implicit trailing newline, and text that
		// does not fit is dropped whole.
		if(getEndPosition().getOffset() + text.length() <= field.getColumns() + 1)
			super.insertString(offset, text, attr);
	}

}
