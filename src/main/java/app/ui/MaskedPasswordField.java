package app.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.text.Document;

import lib.util.Platform;

/**
*** A password field with integrated support for automatic text selection.
**/

public class MaskedPasswordField
    extends JPasswordField
{

    // ------------------------------------------------------------------------
    // Members

    /** Setting to true or false determines whether or not this field
        should handle hot keys */
    protected volatile boolean acceptKeys;

    /** Setting to true or false determines whether this field should handle
        shortcut keys */
    protected volatile boolean acceptShortcuts;

    /** This fields background color when it is disabled */
    private Color inactiveBackground;

    // ------------------------------------------------------------------------
    // Constructor

    public MaskedPasswordField(
        int columns)
    {
        // The font comes from the "XTextField.font" key, not the password-field default.
        super(columns);
        setFont((Font)UIManager.get("XTextField.font"));
        // Read once here, so a look-and-feel change made later does not update the disabled
        // colour.
        inactiveBackground =
            (Color)UIManager.get("PasswordField.inactiveBackground");
        this.acceptKeys = true;
        this.acceptShortcuts = true;
    }

    /**
     * The text field constructor calls this during super(columns), before the flags below are set
     * to true.
     */
    @Override
    protected Document createDefaultModel()
    {
        return new LimitedDocument(this);
    }

    // ------------------------------------------------------------------------
    // Overrides to handle keys

    /** Handles hotkeys and shortcut keys */
    @Override 
    protected void processKeyEvent(KeyEvent event)
    {
        // handleFocusKey may consume the event. Only unconsumed events reach the default key
        // handling.
        try {
            UiSupport.handleFocusKey(event, this.acceptKeys,
                this.acceptShortcuts);
            if (!(event.isConsumed())) {
                super.processKeyEvent(event);
            }
        } catch (Throwable t) {
            // Any Throwable is logged and swallowed, so a failing key handler never propagates out
            // of event dispatch.
            Platform.printError(t);
        }
    }

    // ------------------------------------------------------------------------
    // Overrides to handle focus

    /** Handle the case when the field's focus status changes. */
    @Override 
    protected void processFocusEvent(FocusEvent e)
    {
        try {
            // Temporary focus changes, such as switching windows, leave the selection as it is.
            if (!e.isTemporary()) {
                switch (e.getID()) {
                    case FocusEvent.FOCUS_GAINED:
                        // Calls the override below, so the whole text is selected only when the
                        // field is not empty.
                        selectAll(); // select text
                        break;
                    case FocusEvent.FOCUS_LOST:
                        // Collapses the selection to offset 0 when focus is really lost.
                        setSelectionStart(0); // "unselect" text
                        setSelectionEnd(0); 
                        break;
                    default:
                        // The AssertionError is caught below and logged, so
                        // super.processFocusEvent is skipped for that event.
                        throw new AssertionError();
                }
            }
            super.processFocusEvent(e);
        }
        catch (Throwable t) {
            Platform.printError(t);
        }
    }

    // ------------------------------------------------------------------------
    // Our inputs and outputs are of type "Object"

    /** Returns the trimmed password text */
    public Object getPasswordText()
    {
        // Leading and trailing whitespace is dropped. The result is always a String, returned as
        // Object.
        return String.valueOf(this.getPassword()).trim();
    }

    /** Sets the text; a value that is not a string is shown as "*". */
    public void setPasswordText(Object v)
    {
        // null goes to setText as is. Any non-String value shows a single "*" instead of its
        // contents.
        if (v == null || (v instanceof String)) {
            this.setText((String)v);
        } else {
            this.setText("*");
        }
    }

    // ------------------------------------------------------------------------

    /**
    * Selects the text contained in this TextField.
    */

    @Override
    public void selectAll()
    {
        // An empty field is left alone, with no selection and no caret move.
        int len = this.getPassword().length;
        if (len > 0) {
            // set the caret pointer to zero (this keeps the view port at zero)
            int horizAlign = this.getHorizontalAlignment();
            // Right-aligned text leaves the caret at len. Otherwise it ends at 0, so the view
            // shows the start of the text.
            if (horizAlign == JTextField.RIGHT) {
                this.setCaretPosition(0);
                this.moveCaretPosition(len); // select
            } else {
                this.setCaretPosition(len);
                this.moveCaretPosition(0); // select
            }
        }
    }

    /**
    * Override of the same method in the base class to handle background
    * color after enabled or disabled.
    */

    @Override
    public void setEnabled(boolean enabled)
    {
        // The background is set before the enabled state changes. It is white when enabled and the
        // stored inactive colour when disabled.
        this.setBackground(enabled? Color.white : this.inactiveBackground);
        super.setEnabled(enabled);
    }

    // ------------------------------------------------------------------------
    /**
    * The minimum size, one pixel larger in each direction.
    */

    @Override
    public Dimension getMinimumSize()
    {
        // Adds one pixel to each side, e.g. 120x20 becomes 121x21.
        Dimension d = super.getMinimumSize();
        d.width++;
        d.height++;
        return d;
    }

    /**
    * The preferred size, one pixel larger in each direction.
    */

    @Override
    public Dimension getPreferredSize()
    {
        Dimension d = super.getPreferredSize();
        d.width++;
        d.height++;
        return d;
    }

}
