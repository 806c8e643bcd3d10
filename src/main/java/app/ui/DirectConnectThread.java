package app.ui;

import java.awt.Frame;
import java.net.Socket;

import lib.util.Platform;

class DirectConnectThread extends Thread {
  final String host;

  final Integer port;

  final boolean viewerMode;

  final ServerPanel panel;

  DirectConnectThread(ServerPanel panel, String host, Integer port, boolean viewerMode) {
    this.panel = panel;
    this.host = host;
    this.port = port;
    this.viewerMode = viewerMode;
  }

  public void run() {
    try {
      // Conectar, abrir la sesión y minimizar la ventana principal.
      Socket sock = Sockets.connect(host, port.intValue());
      new ClientSession(sock, null, viewerMode);
      panel.getOwnerFrame().setExtendedState(Frame.ICONIFIED);
    } catch (Exception ex) {
      // Failures are printed only while workerThread is set. In viewer mode they also end the
      // process with a failure status.
      if (panel.workerThread != null) {
        Platform.printError(ex);
        if (viewerMode)
          Platform.exitFailure();
      }
    } finally {
      // The status always clears. The connect button is re-enabled only outside viewer mode.
      panel.directStatus.setText("");
      if (!viewerMode)
        panel.connectButton.setEnabled(true);
    }
  }
}
