/*
 * Draws a 12-pixel dark blue glyph: a left-pointing triangle, tip at (1,7), with a line running
 * right to x 10 then up to the top.
 */
package app.ui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;

class PlayIcon extends IconBase {

	PlayIcon() {
		super(12, 12);
		setIconSize(12, 12);
	}
	
	@Override
	protected void paintIcon(Graphics2D g) {
		Polygon p = new Polygon();
		p.addPoint( 1,  7);
		p.addPoint( 5,  3);
		p.addPoint( 5, 11);
		g.setColor(new Color(0x00, 0x00, 0x7F));
		g.fillPolygon(p);
		g.drawLine(5, 7, 10, 7);
		g.drawLine(10, 7, 10, 1);
	}

}
