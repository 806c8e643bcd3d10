/*
 * Runnable that sets the file transfer dialog's progress bar to a fixed value and records when it
 * did so in the dialog's lastUpdate field.
 */
package app.ui;

class ProgressUpdateTask
    implements Runnable
{

    // ------------------------------------------------------------------------
    // Members

    private final FileTransferDialog dialog;
    private final int value;

    // ------------------------------------------------------------------------
    // Constructor

    ProgressUpdateTask(
        FileTransferDialog dialog,
        int value)
    {
        this.dialog = dialog;
        this.value = value;
    }

    // ------------------------------------------------------------------------
    // Runnable interface
    
    public void run()
    {
        this.dialog.progressBar.setValue(this.value);
        // Milliseconds since the epoch, taken when the task runs rather than when it was created.
        this.dialog.lastUpdate = System.currentTimeMillis();
    }

    // ------------------------------------------------------------------------

}
