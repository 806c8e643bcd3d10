/*
 * Upper-cases text when the field asks and drops whole inserts beyond the column count; Swing's
 * end offset is length plus one, hence the +1.
 */
package app.ui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

class UpperDocument extends PlainDocument {
	
	final UpperTextField field;
	
	UpperDocument(UpperTextField field) {
		this.field = field;
	}
	
	public void insertString(int offset, String text, AttributeSet attr)
	throws BadLocationException {
        if(field.limited && field.upperCase) text = text.toUpperCase();
        if(!field.limited || getEndPosition().getOffset() + text.length() <= field.getColumns() + 1)
        	super.insertString(offset, text, attr);
	}
	
}
