package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Minimized, the viewer stops receiving; restored, it goes on; closed, it disconnects.
 */
class ViewerWindowListener extends WindowAdapter {

  private final WindowShower shower;

  ViewerWindowListener(WindowShower shower) {
    this.shower = shower;
  }

  public void windowIconified(WindowEvent e) {
    shower.window.pause();
  }

  public void windowDeiconified(WindowEvent e) {
    shower.window.resume();
  }

  public void windowClosing(WindowEvent e) {
    shower.window.disconnect();
  }
}
