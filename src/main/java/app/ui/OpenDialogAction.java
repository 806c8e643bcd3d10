/*
 * Shows the owner's file transfer dialog, built from the owner's input and output streams, after
 * calling prepare on it, then starts a WaitForDetachThread that is given this action. If building
 * the dialog fails, the error is printed and nothing is shown.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import lib.util.Platform;

/**
 * Opens the owner's FileTransferDialog. It is created on first use and reused on later actions.
 */
class OpenDialogAction
    implements ActionListener
{

// ------------------------------------------------------------------------
// Members

final RemoteViewer owner;

// ------------------------------------------------------------------------
// Constructor

OpenDialogAction(
    RemoteViewer owner)
{
    this.owner = owner; 
}

// ------------------------------------------------------------------------
// ActionListener interface
    
public void actionPerformed(ActionEvent event)
{
    // After an IOException the field stays null, so the next action tries to build the dialog
    // again.
    if (this.owner.transferDialog == null) {
        try 
        {
            this.owner.transferDialog = new FileTransferDialog(this.owner,
                                                               this.owner.input,
                                                               this.owner.output);
        } 
        catch (IOException x) 
        { 
            Platform.printError(x);
            return; 
        }
    }
    this.owner.transferDialog.prepare();
    this.owner.transferDialog.setVisible(true);

    // A new thread is started on every action, including when an existing dialog was reused.
    new WaitForDetachThread(this).start();

}

// ------------------------------------------------------------------------
    
}
