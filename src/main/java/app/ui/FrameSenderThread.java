package app.ui;

import java.io.IOException;

class FrameSenderThread extends Thread {

  final ParentWindow frame;
  final FileEntry[] frames;

  FrameSenderThread(ParentWindow frame, FileEntry[] frames) {
    this.frame = frame;
    this.frames = frames;
  }

  /**
   * Busy is always cleared and the view refreshed, even after a failed send. Only IOException is
   * shown to the user.
   */
  public void run() {
    try {
      frame.setBusy(true);
      frame.sendFiles(frames);
    } catch (IOException ex) {
      frame.showError(ex);
    } finally {
      frame.setBusy(false);
      frame.refresh(true);
    }
  }
}
