package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Left and right arrows move the focus to the previous or next button of the bar.
 */
class ArrowKeyNavigator
    extends KeyAdapter
{

    private final ButtonBar bar;

    ArrowKeyNavigator(
        ButtonBar bar)
    {
        this.bar = bar;
    }

    @Override
    public void keyPressed(KeyEvent event)
    {
        int step;
        if (event.getKeyCode() == KeyEvent.VK_LEFT)
            step = -1;
        else if (event.getKeyCode() == KeyEvent.VK_RIGHT)
            step = 1;
        else
            return;
        int next = ((ItemButton) event.getComponent()).index + step;
        if (next >= 0 && next < this.bar.buttons.length) {
            this.bar.buttons[next].requestFocusInWindow();
            event.consume();
        }
    }

}
