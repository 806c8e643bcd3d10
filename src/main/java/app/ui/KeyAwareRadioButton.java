package app.ui;

import java.awt.event.KeyEvent;

import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;

import lib.util.Platform;

/**
*** A radio button with integrated support for hot keys and shortcut keys.
**/

public class KeyAwareRadioButton
    extends JRadioButton
{

    // ------------------------------------------------------------------------
    // Members

    /** Setting to true or false determines whether or not this field
        should handle hot keys */
    private boolean acceptKeys;

    /** Setting to true or false determines whether this field should handle
        shortcut keys */
    private boolean acceptShortcuts;
    
    // ------------------------------------------------------------------------
    // Constructor
    
    public KeyAwareRadioButton(String l)
    {
        super(l);
        // Empty border of 1 pixel on top and bottom, 0 on the left and 2 on the right.
        setBorder(new EmptyBorder(1, 0, 1, 2));
        this.acceptKeys = true;
        this.acceptShortcuts = true;
    }

    // ------------------------------------------------------------------------
    // Customization
    
    public void setAcceptKeys(boolean b)
    {
        // Read on the next key event. It controls hot-key handling in UiSupport.handleFocusKey.
        this.acceptKeys = b;
    }

    public void setAcceptShortcuts(boolean b) 
    {
        // Read on the next key event. It controls shortcut handling in UiSupport.handleFocusKey.
        this.acceptShortcuts = b;
    }

    // ------------------------------------------------------------------------
    // Key dispatching

    @Override 
    protected void processKeyEvent(KeyEvent event)
    {
        try {
            UiSupport.handleFocusKey(event, this.acceptKeys,
                this.acceptShortcuts);
            // Only events left unconsumed by handleFocusKey reach the button's default key
            // handling.
            if (!(event.isConsumed())) {
                super.processKeyEvent(event);
            }
        } catch (Throwable t) {
            // Any Throwable is logged and swallowed here.
            Platform.printError(t);
        }
    }
    
    // ------------------------------------------------------------------------

}
