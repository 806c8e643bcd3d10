/*
 * Shows a text dialog, built on first use and then reused, and sends token 8 with the entered text
 * as one flushed message under the frame view's lock; an IO failure is only printed.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import lib.util.Platform;

/**
 * "Send Text": asks the text and sends it to the agent (token 8). One dialog per viewer.
 */
class SendTextAction implements ActionListener {

  private final RemoteViewer viewer;
  private PasteTextDialog dialog;

  SendTextAction(RemoteViewer viewer) {
    this.viewer = viewer;
  }

  public void actionPerformed(ActionEvent event) {
    if (dialog == null)
      dialog = new PasteTextDialog(viewer.frameView);
    dialog.showDialog();
    String text = dialog.getText();
    // Returning before the lock means no byte reaches the agent when there is no text.
    if (text == null)
      return;
    try {
      synchronized (viewer.frameView) {
        viewer.output.write(8);
        viewer.output.writeUTF(text);
        viewer.output.flush();
      }
    } catch (IOException e) {
      Platform.printError(e);
    }
  }
}
