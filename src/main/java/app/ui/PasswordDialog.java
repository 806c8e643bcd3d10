/*
 * Modal dialog over the panel's frame that edits ServerPanel.password: it opens with the current
 * value in a masked field, and its two buttons either store the field's text or just close.
 */
package app.ui;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Asks the password sent to agents that connect in. An empty password means none.
 */
class PasswordDialog extends BaseDialog {

  private final ServerPanel panel;
  private final MaskedPasswordField passwordField = new MaskedPasswordField(20);

  PasswordDialog(ServerPanel panel) {
    super(panel.getOwnerFrame(), "Contraseña", true);
    this.panel = panel;
    // Reopening the dialog shows the password saved last.
    passwordField.setPasswordText(panel.password);
    JLabel label = new JLabel(" Contraseña para las conexiones entrantes: ");
    label.setBorder(new EmptyBorder(10, 6, 4, 6));
    ButtonBar buttons = new ModeListener(this, new String[] { "Aceptar", "Cancelar" }, panel);
    buttons.setBorder(new EmptyBorder(6, 12, 6, 12));
    getContentPane().add(label, BorderLayout.NORTH);
    JPanel field = new JPanel(new BorderLayout());
    field.setBorder(new EmptyBorder(0, 10, 0, 10));
    field.add(passwordField);
    getContentPane().add(field, BorderLayout.CENTER);
    getContentPane().add(buttons, BorderLayout.SOUTH);
    pack();
  }

  /** Aceptar: guarda la contraseña y cierra. */
  void accept() {
    String text = (String) passwordField.getPasswordText();
    // Example: a cleared field gives "", which is stored as null.
    panel.password = text.length() == 0 ? null : text;
    // Closes through a closing event, like the window's close button, so DISPOSE_ON_CLOSE disposes
    // the dialog.
    dispatchClose();
  }

  /** Cancelar: cierra sin cambios. */
  void onCancel() {
    dispatchClose();
  }
}
