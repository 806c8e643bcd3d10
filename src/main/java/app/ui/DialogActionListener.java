package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action to dialog.chooseAndSend(). The event's source and command are ignored.
 */
class DialogActionListener
    implements ActionListener
{

    // ------------------------------------------------------------------------
    // Members

    private final FileTransferDialog dialog;

    // ------------------------------------------------------------------------
    // Constructor

    DialogActionListener(
        FileTransferDialog dialog)
    {
        this.dialog = dialog;
    }

    // ------------------------------------------------------------------------
    // ActionListener interface

    public void actionPerformed(ActionEvent e)
    {
        this.dialog.chooseAndSend();
    }

}
