/*
 * Adapter that lets any action source start the password change of one ServerPanel.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action calls owner.changePassword(). Nothing in the event is used.
 */
class PasswordAction
    implements ActionListener
{

    // ------------------------------------------------------------------------
    // Members

    private final ServerPanel owner;

    // ------------------------------------------------------------------------
    // Constructor
    
    PasswordAction(
        ServerPanel owner)
    {
        // The panel is fixed for the listener's life, so one instance can serve several controls.
        this.owner = owner;
    }

    // ------------------------------------------------------------------------
    // ActionListener interface

    public void actionPerformed(ActionEvent event)
    {
        // Runs on the thread that fires the event, which for Swing controls is the event thread.
        this.owner.changePassword();
    }

    // ------------------------------------------------------------------------

}
