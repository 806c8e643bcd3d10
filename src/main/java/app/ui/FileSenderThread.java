/*
 * Sends the chosen files to the agent on its own thread, keeping the dialog busy; errors are
 * shown, then the listing refreshes.
 */
package app.ui;

import java.io.IOException;

class FileSenderThread extends Thread {

  final FileTransferDialog dialog;
  final FileEntry[] entries;

  FileSenderThread(FileTransferDialog dialog, FileEntry[] entries) {
    this.dialog = dialog;
    this.entries = entries;
  }

  public void run() {
    try {
      dialog.setBusy(true);
      dialog.sendFiles(entries);
    } catch (IOException ex) {
      dialog.showError(ex);
    } finally {
      dialog.setBusy(false);
      // Skipped once the dialog is closed or closing.
      dialog.refresh(true);
    }
  }
}
