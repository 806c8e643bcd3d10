package app.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.LinkedList;

import javax.swing.InputMap;
import javax.swing.InputVerifier;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.text.Document;

import lib.util.Platform;

/**
 * Versión mejorada de la clase JTextField.
 */
public class UpperTextField extends JTextField {

	/**
	 * Set on focus gain and by setText; null means nothing saved, and then isChanged always
	 * returns true.
	 */
	protected String	savedValue;
	protected boolean	limited = true;
	protected boolean	focusTransfer = true;
	protected boolean	keyFilter = true;
	private boolean		restoring = true;
	private boolean		trimmed = true;
	boolean				upperCase = false;
	private boolean		validating = false;
	private LinkedList<Guard>	validators;
	private Color		inactiveBackground;
	
	private static final KeyStroke[] disabledKeys = {
		KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0),
		KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0),
		KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_MASK),
		KeyStroke.getKeyStroke(KeyEvent.VK_HOME, InputEvent.CTRL_MASK),
		KeyStroke.getKeyStroke(KeyEvent.VK_END, InputEvent.CTRL_MASK)
	};
	
	public UpperTextField(int columns) {
		this(columns, false);
	}

	public UpperTextField(int columns, boolean upperCase) {
		super(columns);
		// Removes the keystrokes from every map up the parent chain, since a binding left in a
		// parent would still fire.
		InputMap map = getInputMap();
		while(map != null) {
			for(KeyStroke ks: disabledKeys) map.remove(ks);
			map = map.getParent();
		}
		this.upperCase = upperCase;
		setInputVerifier(verifier);
		addKeyListener(keyListener);
		setFont((Font) UIManager.get("XTextField.font"));
		inactiveBackground = (Color) UIManager.get("TextField.inactiveBackground");
	}
	
	protected Document createDefaultModel() {
		return new UpperDocument(this);
	}

	// sirve para solicitar que se guarde el texto que tiene actualmente el TextField.
	// Si se pasa 'true' como parámetro no se guardará ningún texto y por lo tanto
	// no se podrá restaurar texto explícitamente.
	
	public void saveText(boolean asNull) {
		savedValue = asNull ? null : getText();
	}
	
	// Devuelve true si el texto actual es distinto al texto guardado.
	
	public boolean isChanged() {
		return !getText().equals(savedValue);
	}
	
	// restaura el texto previamente guardado.
	
	public void restoreText() {
		setText(savedValue == null ? "" : savedValue);
	}
	
	/**
	 * The text must be non-null; setValue maps null to "". It also becomes the saved value, so
	 * isChanged is false right afterwards.
	 */
	public void setText(String text) {
		savedValue = text;
		// Mientras se asigna el texto no se aplican el límite ni la conversión.
		limited = false;
		if(!getText().equals(text)) {
			super.setText(text);
			if(text.length() > 0) setCaretPosition(0);
		}
		limited = restoring;
	}
	
	protected void processFocusEvent(FocusEvent fe) {
		// Temporary focus changes are ignored, so switching windows neither saves the text again
		// nor clears the selection.
		if(!fe.isTemporary()) switch(fe.getID()) {
		case FocusEvent.FOCUS_GAINED:
			if(isEditable()) {
				saveText(false);
				selectAll();
			}
			break;
		case FocusEvent.FOCUS_LOST:
			setSelectionStart(0);
			setSelectionEnd(0);
			break;
		default:
			throw new AssertionError();
		}
		super.processFocusEvent(fe);
	}

	/**
	 * Left-aligned text ends with the caret at the start and right-aligned text with it at the
	 * end, so the meaningful side stays in view.
	 */
	public void selectAll() {
		int n = getText().length();
		if(n > 0) {
			if(getHorizontalAlignment() == RIGHT) {
				setCaretPosition(0);
				moveCaretPosition(n);
			} else {
				setCaretPosition(n);
				moveCaretPosition(0);
			}
		}
	}
	
	public String getString() {
		return (String) getValue();
	}
	
	public Object getValue() {
		// Only changed text is trimmed; empty text yields null, not "".
		String s = (trimmed && isChanged()) ? getText().trim() : getText();
		return s.length() == 0 ? null : s;
	}
	
	public void setValue(Object value) {
		setText(value == null ? "" : value.toString());
	}
	
	public boolean validateField(boolean focus) {
		// The validating flag blocks re-entry, so validators that validate this field again do not
		// recurse. The first failing guard returns false and focus stays here.
		if(validators != null && !validating) try {
			// Propaga la validación a los componentes que dependen de este.
			validating = true;
			for(Guard guard: validators) {
				if(!guard.ensure(focus)) return false;
			}
		} finally {
			validating = false;
		}
		// Una vez validados todos los dependientes se transfiere el foco.
		if(focus && focusTransfer && UiSupport.isFocusTarget(this)) transferFocus();
		return true;
	}
	
	protected void processKeyEvent(KeyEvent ke) {
		try {
			UiSupport.handleFocusKey(ke, false, keyFilter);
			if(!ke.isConsumed()) {
				super.processKeyEvent(ke);
				// Only plain Ctrl, without Shift or Alt, with F11 or Z restores the saved text.
				if(ke.getModifiers() == KeyEvent.CTRL_MASK) switch(ke.getKeyCode()) {
				case KeyEvent.VK_F11:
				case KeyEvent.VK_Z:
					restoreText();
				}
			}
		} catch(Throwable e) {
			Platform.printError(e);
		}
	}
	
	protected void processMouseEvent(MouseEvent me) {
		// Only clicks are consumed; presses and releases still reach the superclass.
		if(me.getID() == MouseEvent.MOUSE_CLICKED)
			me.consume();
		else
			super.processMouseEvent(me);
	}
	
	public void setEnabled(boolean enabled) {
		setBackground(enabled ? Color.white : inactiveBackground);
		if(!enabled) {
			setSelectionStart(0);
			setSelectionEnd(0);
		}
		super.setEnabled(enabled);
	}

	/**
	 * Both minimum and preferred size are one pixel larger in each dimension.
	 */
	public Dimension getMinimumSize() {
		Dimension d = super.getMinimumSize();
		d.width++;
		d.height++;
		return d;
	}
	
	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		d.width++;
		d.height++;
		return d;
	}
	
	/**
	 * One verifier and one key listener are shared by every field.
	 */
	private static final InputVerifier verifier = new FieldVerifier();
	
	private static final KeyListener keyListener = new TextFieldKeyListener();
	
}
