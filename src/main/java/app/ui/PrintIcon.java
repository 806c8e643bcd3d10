/*
 * Draws a printer on an 18-unit grid at the requested size: a grey body, a lighter band across it,
 * a white sheet standing above, blue lines on the sheet and a short red mark on the band.
 */
package app.ui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;

class PrintIcon extends IconBase {

	PrintIcon() {
		this(18);
	}
	
	PrintIcon(int size) {
		super(18, 18);
		setIconSize(size, size);
	}
	
	@Override
	protected void paintIcon(Graphics2D g) {
		Polygon p;
		p = new Polygon();
		p.addPoint( 2,  8);
		p.addPoint( 4,  6);
		p.addPoint(14,  6);
		p.addPoint(16,  8);
		p.addPoint(16, 15);
		p.addPoint(15, 16);
		p.addPoint(12, 16);
		p.addPoint( 6, 16);
		p.addPoint( 3, 16);
		p.addPoint( 2, 15);
		Polygon s = new Polygon();
		s.addPoint( 2,  9);
		s.addPoint(16,  9);
		s.addPoint(16, 13);
		s.addPoint( 2, 13);
		Polygon l = new Polygon();
		l.addPoint( 4,  2);
		l.addPoint(14,  2);
		l.addPoint(14,  8);
		l.addPoint( 4,  8);
		g.setColor(new Color(0xC0, 0xC0, 0xC0));
		g.fillPolygon(p);
		g.setColor(new Color(0xE8, 0xE8, 0xE8));
		g.fillPolygon(s);
		g.setColor(Color.black);
		g.drawPolygon(p);
		g.drawPolygon(s);
		// The sheet spans rows 2 to 8 and the body starts at row 6, so painting it last lets it
		// cover the body's top edge there.
		g.setColor(Color.white);
		g.fillPolygon(l);
		g.setColor(new Color(0x7F, 0x7F, 0xC0));
		g.drawLine( 6,  4, 12,  4);
		g.drawLine( 6,  6, 12,  6);
		g.drawPolygon(l);
		g.setColor(new Color(0xFF, 0x7F, 0x7F));
		g.drawLine(12, 11, 14, 11);
	}

}
