/*
 * Change listener on a BooleanCheckBox that relays events to the box's own changeListeners only
 * when the selected state really differs, turning the many change events Swing fires while a
 * button is pressed or hovered into one per actual toggle.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ToggleStateListener
    implements ChangeListener
{

    // ------------------------------------------------------------------------
    // Members

    private final BooleanCheckBox toggle;
    
    // ------------------------------------------------------------------------

    ToggleStateListener(
        BooleanCheckBox toggle)
    {
        this.toggle = toggle;
    }
    
    // ------------------------------------------------------------------------
    // ChangeListener interface
    
    public void stateChanged(ChangeEvent e)
    {
        boolean b = this.toggle.isSelected();
        // lastState holds the last relayed state, so repeated events with the same state are not
        // passed on.
        if (this.toggle.lastState != b) {
            this.toggle.lastState = b;
            // lastState is updated before any listener runs, so a listener that fires another
            // change event won't relay the same state twice.
            for (ChangeListener l : this.toggle.changeListeners) {
                l.stateChanged(e);
            }
        }
    }

    // ------------------------------------------------------------------------

}
