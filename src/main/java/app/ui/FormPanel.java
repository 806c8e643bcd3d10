package app.ui;

import javax.swing.JPanel;

/**
 * A panel that holds a form.
 */
class FormPanel extends JPanel {
}
