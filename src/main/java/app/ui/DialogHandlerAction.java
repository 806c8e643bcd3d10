/*
 * Action listener that calls cancel on its file transfer dialog for every action, whatever the
 * event's source or command.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogHandlerAction
    implements ActionListener
{

    private final FileTransferDialog dialog;

    DialogHandlerAction(
        FileTransferDialog dialog)
    {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e)
    {
        this.dialog.cancel();
    }

}
