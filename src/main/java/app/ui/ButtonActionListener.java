package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reports a press to the bar with the index of the button pressed.
 */
class ButtonActionListener
    implements ActionListener
{

    private final ButtonBar bar;

    ButtonActionListener(
        ButtonBar bar)
    {
        this.bar = bar;
    }

    public void actionPerformed(ActionEvent e)
    {
        this.bar.onButtonPressed(((ItemButton) e.getSource()).index);
    }

}
