package app.ui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.swing.JComponent;

import lib.util.Platform;

/**
 * The scroll pane's view: shows the frame 1:1 or, with "Adjust Image", scaled to fit. Its lock
 * guards the view size, the scale and the output.
 */
class FrameView extends JComponent {

  final RemoteViewer window;

  // envía las teclas de la ventana al agente
  private final KeyEventRouter router = new KeyEventRouter(this);

  // última imagen dispuesta
  private BufferedImage shownImage;

  FrameView(RemoteViewer window) {
    this.window = window;
    setFocusable(true);
  }

  /**
   * Registered while the viewer is displayable, so disposing it removes the router.
   */
  public void addNotify() {
    super.addNotify();
    KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(router);
  }

  public void removeNotify() {
    KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(router);
    super.removeNotify();
  }

  /**
   * The frame size; scaled it asks for none, so the viewport gives it its own size.
   */
  public Dimension getPreferredSize() {
    if (window.scaleCheckBox != null && window.scaleCheckBox.isSelected())
      return new Dimension();
    return new Dimension(window.frameWidth, window.frameHeight);
  }

  /**
   * Keeps viewWidth/viewHeight at the viewport's extent. The first paint of a new image lays the
   * view out again for its size.
   */
  protected void paintComponent(Graphics g) {
    BufferedImage image = window.frameImage;
    int width = window.frameWidth;
    int height = window.frameHeight;
    synchronized (this) {
      Dimension area = window.scrollPane.getViewport().getExtentSize();
      window.viewWidth = area.width;
      window.viewHeight = area.height;
      if (image != null && window.scaleCheckBox.isSelected()) {
        window.updateScale();
        width = width * window.scaleDivisor / window.scaleSize;
        height = height * window.scaleDivisor / window.scaleSize;
      }
    }
    if (image == null)
      return;
    if (image != shownImage) {
      shownImage = image;
      revalidate();
    }
    g.drawImage(image, 0, 0, width, height, null);
  }

  void onKeyPressed(KeyEvent event) {
    sendKey(6, event);
  }

  void onKeyReleased(KeyEvent event) {
    sendKey(7, event);
  }

  // Token 6 o 7, código y carácter de la tecla.
  private void sendKey(int token, KeyEvent event) {
    try {
      synchronized (this) {
        window.output.write(token);
        window.output.writeInt(event.getKeyCode());
        window.output.writeChar(event.getKeyChar());
        window.output.flush();
      }
    } catch (IOException e) {
      Platform.printError(e);
    }
  }
}
