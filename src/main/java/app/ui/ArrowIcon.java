/*
 * Draws a double-chevron arrow on an 18-unit grid by turning the graphics as the flags ask, then
 * filling and outlining one polygon.
 */
package app.ui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;

class ArrowIcon extends IconBase {

	boolean pointsRight;
	boolean rotated;
	
	ArrowIcon() {
		this(true, false);
	}
	
	ArrowIcon(boolean pointsRight, boolean rotated) {
		super(18, 18);
		this.pointsRight = pointsRight;
		this.rotated = rotated;
		int size = rotated ? 12 : 18;
		setIconSize(size, size);
	}
	
	@Override
	protected void paintIcon(Graphics2D g) {
		Polygon p;
		// Transforms affect only later drawing, so turning must come before the points are
		// painted.
		turn(g);
		p = new Polygon();
		p.addPoint(3, 3);
		p.addPoint(3, 9);
		p.addPoint(9, 3);
		p.addPoint(9, 9);
		p.addPoint(15, 3);
		p.addPoint(15, 15);
		p.addPoint(9, 9);
		p.addPoint(9, 15);
		p.addPoint(3, 9);
		p.addPoint(3, 15);
		fill(g, p);
	}

	/** Turns the drawing as the flags say. */
	void turn(Graphics2D g) {
		if(rotated) {
			g.rotate(Math.PI * 0.5);
			// In the turned frame a point (x, y) lands at (baseHeight − y, x), back inside the
			// icon.
			g.translate(0, -baseHeight);
		}
		if(!pointsRight) {
			g.scale(-1.0, 1.0);
			// A point at x lands at baseWidth − x, so x 3 becomes baseWidth − 3.
			g.translate(-baseWidth, 0);
		}
	}

	/** Paints the arrow's shape in its colours. */
	void fill(Graphics2D g, Polygon p) {
		g.setColor(new Color(0x9A, 0xAB, 0xEF));
		g.fillPolygon(p);
		g.setColor(new Color(0x00, 0x00, 0x80));
		g.drawPolygon(p);
	}

}
