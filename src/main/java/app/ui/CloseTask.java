package app.ui;

/**
 * Closes the viewer and its file dialog on the event thread, and unpauses the receiver so it can
 * see that running ended.
 */
class CloseTask implements Runnable {

  private final RemoteViewer viewer;

  CloseTask(RemoteViewer viewer) {
    this.viewer = viewer;
  }

  public void run() {
    viewer.dispose();
    if (viewer.transferDialog != null)
      viewer.transferDialog.dispose();
    viewer.resume();
  }
}
