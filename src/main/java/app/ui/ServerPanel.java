package app.ui;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.ServerSocket;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import lib.util.Platform;

/**
 * Panel of the main window: waits for agents that connect in (reverse connections) and connects
 * to an agent (direct connection).
 */
class ServerPanel extends FormPanel implements ConnectionHost {

  // puertos por defecto
  static final int listenPort = 5500;
  static final int directPort = 5900;

  // conexiones inversas
  volatile ServerSocket serverSocket;
  volatile Thread workerThread;
  final SafeLabel reverseStatus = new SafeLabel("", SwingConstants.LEFT);
  final UpperTextField listenField = new UpperTextField(5);

  /** Contraseña enviada a los agentes que se conectan; null si no hay. */
  volatile String password;

  // conexión directa
  final SafeLabel directStatus = new SafeLabel("", SwingConstants.LEFT);
  final JButton connectButton = new JButton("Conectar");
  final UpperTextField hostField = new UpperTextField(20);
  final UpperTextField portField = new UpperTextField(5);

  ServerPanel() {
    super();
    setLayout(new GridBagLayout());
    setBorder(new EmptyBorder(10, 10, 10, 10));

    listenField.setText(String.valueOf(listenPort));
    JButton restartButton = new JButton("Reiniciar");
    restartButton.addActionListener(new RestartAction(this));
    JButton passwordButton = new JButton("Contraseña...");
    passwordButton.addActionListener(new PasswordAction(this));

    hostField.addActionListener(new EditListener(this));
    portField.setText(String.valueOf(directPort));
    connectButton.addActionListener(new GoListener(this));

    // Parte inversa, un espacio y la parte directa.
    place(header("Conexiones entrantes", reverseStatus), 0, 0, 4);
    place(new JLabel("Puerto:"), 0, 1, 1);
    place(listenField, 1, 1, 1);
    place(restartButton, 2, 1, 1);
    place(passwordButton, 3, 1, 1);
    place(new VerticalSpacer(this, 16), 0, 2, 4);
    place(header("Conectar con un equipo", directStatus), 0, 3, 4);
    place(new JLabel("Equipo:"), 0, 4, 1);
    place(hostField, 1, 4, 3);
    place(new JLabel("Puerto:"), 0, 5, 1);
    place(portField, 1, 5, 1);
    place(connectButton, 2, 5, 1);
  }

  private static JPanel header(String text, SafeLabel status) {
    JPanel row = new JPanel(new BorderLayout());
    row.add(new JLabel(text), BorderLayout.WEST);
    row.add(status, BorderLayout.CENTER);
    return row;
  }

  private void place(JComponent c, int x, int y, int width) {
    GridBagConstraints gc = new GridBagConstraints();
    gc.gridx = x;
    gc.gridy = y;
    gc.gridwidth = width;
    gc.anchor = GridBagConstraints.WEST;
    gc.fill = width > 1 ? GridBagConstraints.HORIZONTAL : GridBagConstraints.NONE;
    gc.insets = new Insets(2, 2, 2, 2);
    add(c, gc);
  }

  /**
   * Starts accepting agents on the listening port.
   */
  void startServer() {
    workerThread = new ConnectThread(this, Integer.valueOf(listenField.getText().trim()));
    workerThread.start();
  }

  /**
   * Closing the socket ends the accept under way. The join keeps the old thread from seeing the
   * next startServer's workerThread, which would report the closing as an error.
   */
  void stopServer() {
    Thread thread = workerThread;
    workerThread = null;
    try {
      if (serverSocket != null)
        serverSocket.close();
      if (thread != null)
        thread.join();
    } catch (Exception e) {
      Platform.printError(e);
    }
  }

  void changePassword() {
    new PasswordDialog(this).showDialog();
  }

  public void go() {
    Integer port = Integer.valueOf(portField.getText().trim());
    connectButton.setEnabled(false);
    directStatus.setText("  -  Connecting...");
    new DirectConnectThread(this, hostField.getText().trim(), port, false).start();
  }

  public void edit() {
    // Un botón deshabilitado no hace nada.
    connectButton.doClick();
  }

  JFrame getOwnerFrame() {
    return (JFrame) SwingUtilities.getWindowAncestor(this);
  }
}
