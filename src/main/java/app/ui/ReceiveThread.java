package app.ui;

import lib.util.Platform;

/**
 * Runs the viewer's receiving loop. An error while still running is reported and disconnects.
 */
class ReceiveThread extends Thread {

  private final RemoteViewer viewer;

  ReceiveThread(RemoteViewer viewer) {
    this.viewer = viewer;
  }

  public void run() {
    try {
      viewer.receiveFrames();
    } catch (Exception e) {
      if (viewer.running) {
        Platform.printError(e);
        viewer.disconnect();
      }
    }
  }
}
