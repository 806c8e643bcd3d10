/*
 * Mouse listener that asks its EntryPanel to open the selected entry when a click arrives with a
 * click count of exactly two.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/* DoubleClickListener - detect double click gesture to open the selection
 */

class DoubleClickListener
    extends MouseAdapter
{

    // ------------------------------------------------------------------------
    // Members

    private final EntryPanel owner;

    // ------------------------------------------------------------------------
    // Constructor
    
    DoubleClickListener(
        EntryPanel owner)
    {
        super();
        this.owner = owner;
    }

    // ------------------------------------------------------------------------
    // MouseAdapter interface

    @Override
    public void mouseClicked(MouseEvent event)
    {
        // The first click of a pair (count 1) and a third fast click (count 3) are both ignored,
        // so a triple click opens the entry only once.
        if (event.getClickCount() == 2) {
            this.owner.openSelected();
        }
    }

    // ------------------------------------------------------------------------
    
}
