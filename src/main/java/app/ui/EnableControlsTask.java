package app.ui;

/**
 * Sets the enabled state of every input and button in the dialog at once.
 */
class EnableControlsTask
    implements Runnable
    {

    private final ParentWindow dialog;
    private final boolean enabled;

    EnableControlsTask(
        ParentWindow dialog,
        boolean enabled)
    {
        this.dialog = dialog;
        this.enabled = enabled;
    }

    public void run()
    {
        // enable/disable fields
        this.dialog.hostField.setEnabled(this.enabled);
        this.dialog.portField.setEnabled(this.enabled);

        // enable/disable cancel button
        this.dialog.cancelButton.setEnabled(this.enabled);

        // enable/disable text field
        this.dialog.passwordField.setEnabled(this.enabled);
    
        // enable/disable the start button
        this.dialog.startButton.setEnabled(this.enabled);
    
        // close modal window (only after connection completed)
        synchronized (this.dialog) {
            // connected is read under the dialog's lock. The dialog hides only when re-enabling
            // after a completed connection.
            if (this.enabled && this.dialog.connected) {
                // close ParentWindow
                this.dialog.setVisible(false);
            }
        }
    }
    
}
