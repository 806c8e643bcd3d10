/*
 * Runnable that puts the dialog's progress bar back to zero with no text shown.
 */
package app.ui;

/**
* Resets the progress bar.
*/

class ResetProgressTask
    implements Runnable
{
    
    // ------------------------------------------------------------------------
    // Members

    private final FileTransferDialog dialog;

    // ------------------------------------------------------------------------
    // Constructor

    ResetProgressTask(
        FileTransferDialog dialog)
    {
        this.dialog = dialog;
    }

    // ------------------------------------------------------------------------
    // Runnable interface
    
    public void run()
    {
        // initialize progress bar
        this.dialog.progressBar.setValue(0);
        // A null string makes JProgressBar fall back to its percentage text, and turning painting
        // off then hides text altogether.
        this.dialog.progressBar.setString(null);
        this.dialog.progressBar.setStringPainted(false);
    }
    
    // ------------------------------------------------------------------------

}
