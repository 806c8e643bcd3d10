package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * "Adjust Image": lays out and repaints the view for the new scale.
 */
class ViewRefresher implements ChangeListener {

  private final RemoteViewer viewer;

  ViewRefresher(RemoteViewer viewer) {
    this.viewer = viewer;
  }

  public void stateChanged(ChangeEvent event) {
    viewer.frameView.revalidate();
    viewer.frameView.repaint();
  }
}
