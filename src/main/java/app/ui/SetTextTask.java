/*
 * Runnable that hands a fixed message to the label's setTextDirect when it runs; the text is
 * captured at construction, so the label shows the message as it was when the task was made.
 */
package app.ui;

class SetTextTask
    implements Runnable
{

    // ------------------------------------------------------------------------
    // Members

    private final SafeLabel owner;
    private final String message;

    // ------------------------------------------------------------------------
    // Constructor

    SetTextTask(
        SafeLabel owner,
        String msg)
    {
        this.owner = owner;
        this.message = msg;
    }

    // ------------------------------------------------------------------------
    // Runnable interface
    
    public void run()
    {
        this.owner.setTextDirect(this.message);
    }

    // ------------------------------------------------------------------------

}
