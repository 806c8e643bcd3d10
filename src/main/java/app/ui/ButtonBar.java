/*
 * Lays out a horizontal row of buttons in a GridBagLayout, with stretchable spacer cells, and
 * leaves the reaction to a press to the subclass through onButtonPressed. The constructor first
 * measures every label with the button font, then widens each button's left and right margins so
 * narrower labels end up about as wide as the widest. Buttons sit at odd grid columns and spacers
 * at even ones. Each button gets its own action listener and arrow-key listener, both built with
 * this bar.
 */
package app.ui;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.UIManager;

/**
*** A panel holding a row of buttons separated by spacers.
**/

public abstract class ButtonBar
    extends JPanel
{

    // ------------------------------------------------------------------------
    // Members

    /** Array of button components */
    ItemButton[] buttons;

    // ------------------------------------------------------------------------
    // Constructor

    public ButtonBar(String... btnLabels)
    {
        super();

        // Initialize
        this.buttons = new ItemButton[btnLabels.length];
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        this.setLayout(gridbag);

        // Padding constraints
        constraints.gridy      = 0;
        constraints.gridwidth  = 1;
        constraints.gridheight = 1;
        constraints.weighty    = 0;

        // Find the longest label width
        int maxWidth = 0;
        // Widths come from the look and feel's Button.font, so the centering below assumes the
        // buttons render in that font.
        Font font = UIManager.getFont("Button.font");
        FontMetrics fm = this.getFontMetrics(font);
        for (int i = 0; i < btnLabels.length; ++i) {
            int width = fm.stringWidth(btnLabels[i]);
            if (maxWidth < width) { 
                maxWidth = width; 
            }
        }

        // Create the button labels
        for (int i = 0; i < btnLabels.length; ++i) {
            // Spacer components (start and middle)
            if (i > 0 || btnLabels.length == 1) {
                constraints.gridx      = 2 * i;
                constraints.fill       = GridBagConstraints.HORIZONTAL;
                // Only spacers carry horizontal weight, so all spare width goes to the gaps and
                // buttons keep their preferred size.
                constraints.weightx    = 1;
                SpacerComponent spacer = new SpacerComponent();
                gridbag.setConstraints(spacer, constraints);
                this.add(spacer);
            }
            // Create button
            constraints.gridx      = 2 * i + 1;
            constraints.fill       = GridBagConstraints.NONE;
            constraints.weightx    = 0;
            this.buttons[i]        = new ItemButton(btnLabels[i], i);
            gridbag.setConstraints(this.buttons[i],constraints);
            this.add(this.buttons[i]);
            Insets insets          = this.buttons[i].getMargin();
            int diff               = maxWidth - fm.stringWidth(btnLabels[i]);
            // Each side gets 10 pixels plus half the shortfall from the widest label. Example:
            // widest 60, this label 40, diff 20, so both margins become 20 and the button grows by
            // the full 20; an odd diff loses one pixel to integer division.
            insets.left            = 10 + diff / 2; // Center button label
            insets.right           = insets.left;
            this.buttons[i].setMargin(new Insets(insets.top, insets.left,
                insets.bottom, insets.right));
            this.buttons[i].addActionListener(new ButtonActionListener(this));
            this.buttons[i].addKeyListener(new ArrowKeyNavigator(this));
        }

        // Spacer components (one button only, end spacer)
        if (btnLabels.length == 1) {
            constraints.gridx      = 2;
            constraints.fill       = GridBagConstraints.HORIZONTAL;
            constraints.weightx    = 1;
            SpacerComponent spacer = new SpacerComponent();
            gridbag.setConstraints(spacer, constraints);
            this.add(spacer);
        }

    }

    // ------------------------------------------------------------------------

    public KeyButton getButton(int index)
    {
        // Index follows label order; an index outside the array throws
        // ArrayIndexOutOfBoundsException.
        return this.buttons[index];
    }

    // ------------------------------------------------------------------------

    public abstract void onButtonPressed(int id);

    // ------------------------------------------------------------------------

}
