package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.Socket;

import lib.util.Platform;

/**
 * Opens a viewer on a connected socket. In viewer mode closing the viewer ends the program.
 */
class ClientSession extends WindowAdapter {

  ClientSession(Socket socket, String password, boolean viewerMode) throws IOException {
    RemoteViewer viewer = new RemoteViewer(socket, password);
    if (viewerMode)
      viewer.addWindowListener(this);
  }

  public void windowClosed(WindowEvent e) {
    Platform.exitSuccess();
  }
}
