/*
 * Global key dispatcher that routes key presses and releases from components in the owning view's
 * window to its onKeyPressed and onKeyReleased handlers, then marks them consumed.
 */
package app.ui;

import java.awt.Component;
import java.awt.KeyEventDispatcher;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

class KeyEventRouter
    implements KeyEventDispatcher 
{

    // ------------------------------------------------------------------------
    // Members
    
    private final FrameView owner;
    
    // ------------------------------------------------------------------------
    // Constructor

    KeyEventRouter(FrameView owner)
    {
        this.owner = owner;
    }
    
    // ------------------------------------------------------------------------
    // Dispatching
    
    public boolean dispatchKeyEvent(KeyEvent event) 
    {
        Component c = event.getComponent();
        // Events without a source component, or from any other window, pass through untouched.
        if (c != null && SwingUtilities.windowForComponent(c) == this.owner.window) {
            if (event.getID() == KeyEvent.KEY_PRESSED) { // == 401
                this.owner.onKeyPressed(event);
            } else
            if (event.getID() == KeyEvent.KEY_RELEASED) { // == 402
                this.owner.onKeyReleased(event);
            }
            // KEY_TYPED events from this window are consumed as well, without reaching either
            // handler.
            event.consume();
        } 
        return false; // let the focus manager continue dispatching
    }

    // ------------------------------------------------------------------------
    
}
