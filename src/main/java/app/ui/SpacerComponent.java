package app.ui;

import javax.swing.JComponent;

/**
 * The empty component that stretches between the buttons of a bar.
 */
class SpacerComponent
    extends JComponent
{
}
