/*
 * Draws a yellow X-shaped erase mark with a black outline, traced on an 18-unit grid and shown at
 * the requested size, 18 by default.
 */
package app.ui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;

class EraseIcon extends IconBase {

	EraseIcon() {
		this(18);
	}
	
	EraseIcon(int size) {
		super(18, 18);
		setIconSize(size, size);
	}

	@Override
	protected void paintIcon(Graphics2D g) {
		Polygon p;
		p = new Polygon();
		// The points circle the cross; (9,6), (12,9), (9,12) and (6,9) are the inner corners
		// around the centre (9, 9).
		p.addPoint(2, 4);
		p.addPoint(4, 2);
		p.addPoint(5, 2);
		p.addPoint(9, 6);
		p.addPoint(13, 2);
		p.addPoint(14, 2);
		p.addPoint(16, 4);
		p.addPoint(16, 5);
		p.addPoint(12, 9);
		p.addPoint(16, 13);
		p.addPoint(16, 14);
		p.addPoint(14, 16);
		p.addPoint(13, 16);
		p.addPoint(9, 12);
		p.addPoint(5, 16);
		p.addPoint(4, 16);
		p.addPoint(2, 14);
		p.addPoint(2, 13);
		p.addPoint(6, 9);
		p.addPoint(2, 5);
		g.setColor(new Color(0xFF, 0xFF, 0x80));
		g.fillPolygon(p);
		g.setColor(Color.black);
		g.drawPolygon(p);
	}

}
