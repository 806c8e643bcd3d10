package app.ui;

/**
 * Sets the enabled state of every input and button in the dialog at once.
 */
class EnableControlsTask
    implements Runnable
    {

    private final FileTransferDialog dialog;
    private final boolean enabled;

    EnableControlsTask(
        FileTransferDialog dialog,
        boolean enabled)
    {
        this.dialog = dialog;
        this.enabled = enabled;
    }

    public void run()
    {
        // enable/disable fields
        this.dialog.folderField.setEnabled(this.enabled);
        this.dialog.fileTable.setEnabled(this.enabled);

        // enable/disable cancel button
        this.dialog.cancelButton.setEnabled(this.enabled);

        // enable/disable text field
        this.dialog.nameField.setEnabled(this.enabled);
    
        // enable/disable the send button
        this.dialog.sendButton.setEnabled(this.enabled);
    
        // close modal window (only when closing was asked while busy)
        synchronized (this.dialog) {
            // closeRequested is read under the dialog's lock. The dialog hides only when
            // re-enabling after closing was asked.
            if (this.enabled && this.dialog.closeRequested) {
                // close FileTransferDialog
                this.dialog.setVisible(false);
            }
        }
    }
    
}
