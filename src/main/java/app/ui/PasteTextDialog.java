/*
 * Collects text under a prompt label, with a text area in the middle and a Send/Cancel button bar
 * below. send keeps the area's non-blank text and closes; cancel keeps null and closes. Since
 * showDialog clears the stored value first, getText after a showing returns null unless send ran
 * during it.
 */
package app.ui;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

/* PasteTextDialog - Dialog for entering text to send to server for 
 * pasting. 
 */

class PasteTextDialog
    extends BaseDialog
{

    // ------------------------------------------------------------------------
    // Members

    private final FrameView owner;
    /**
     * Result of the latest showing; null means cancelled, closed otherwise, or not yet sent.
     */
    private String text;
    private TextAreaPanel textArea;

    // ------------------------------------------------------------------------
    // Constructor

    PasteTextDialog(
        FrameView owner)
    {
        super(owner.window, "Send Text", true);
        this.textArea = new TextAreaPanel(3, 40);
        this.owner = owner;
        // The bar gets both this dialog and the owner view; ButtonBarListener decides what each
        // button calls.
        ButtonBar buttonPanel = new ButtonBarListener(this, new String[] 
                { " Send ", "Cancel" }, owner);
        buttonPanel.setBorder(new EmptyBorder(6, 12, 6, 12));
        JLabel label = new JLabel(" Write the text you want to paste on the server: ");
        this.getContentPane().add(label, BorderLayout.NORTH);
        this.getContentPane().add(this.textArea, BorderLayout.CENTER);
        this.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        this.pack();
    }

    // ------------------------------------------------------------------------
    // Actions

    void send()
    {
        // trim text
        this.text = this.textArea.getNonBlankText();

        // close dialog
        this.dispatchClose();
    }

    // ------------------------------------------------------------------------

    void cancel()
    {

        // clear text
        this.text = null;

        // close dialog
        this.dispatchClose();
        
    }
    // ------------------------------------------------------------------------
    // Dialog methods

    @Override
    public void showDialog()
    {
        // Cleared up front so text from an earlier send isn't returned after this showing closes
        // some other way.
        this.text = null;
        // Focus and selection are set before the dialog appears, so typing replaces text left from
        // the previous showing.
        this.textArea.requestFocusInWindow();
        this.textArea.selectAll();
        super.showDialog();
    }

    String getText()
    {
        return this.text;
    }
    
}
