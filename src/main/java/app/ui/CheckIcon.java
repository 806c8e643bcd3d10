/*
 * Paints a check-mark icon as one six-point polygon, first filled light blue and then outlined in
 * dark blue.
 */
package app.ui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;

/**
* Icono de marca de verificación.
*/
class CheckIcon extends IconBase {
  CheckIcon() {
    super(16, 16);
    setIconSize(18, 18);
  }

  @Override
  protected void paintIcon(Graphics2D gr) {
		// Puntos del contorno
		Polygon icon = new Polygon();
		// The upper edge runs (2,6)-(6,10)-(14,2), and the lower edge comes back four pixels below
		// it, so the tick is four pixels thick.
		icon.addPoint( 2,  6);
		icon.addPoint( 6, 10);
		icon.addPoint(14,  2);
		icon.addPoint(14,  6);
		icon.addPoint( 6, 14);
		icon.addPoint( 2, 10);

		// Relleno y borde
		gr.setColor(new Color(154, 171, 239));
		gr.fillPolygon(icon);
		gr.setColor(new Color(0, 0, 128));
		// The outline is drawn after the fill so that the fill does not cover it.
		gr.drawPolygon(icon);
  }
}
