/*
 * Empty component that reserves a fixed vertical gap: it asks for zero width and the given height,
 * and the owner it stores plays no part in sizing.
 */
package app.ui;

import java.awt.Dimension;

import javax.swing.JComponent;

class VerticalSpacer
    extends JComponent
{

    // ------------------------------------------------------------------------
    // Members

    private final FormPanel owner;
    private final int height;

    // ------------------------------------------------------------------------
    // Constructor

    VerticalSpacer(
        FormPanel owner,
        int height)
    {
        super();
        this.owner = owner;
        this.height = height;
    }

    // ------------------------------------------------------------------------
    // JComponent interface

    @Override
    public Dimension getPreferredSize()
    {
        return new Dimension(0, this.height);
    }

    @Override
    public Dimension getMinimumSize()
    {
        // Using the preferred size as the minimum keeps layouts from shrinking the gap below its
        // height.
        return this.getPreferredSize();
    }

    // ------------------------------------------------------------------------
    
}
