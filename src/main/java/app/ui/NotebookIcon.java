/*
 * Paints a notebook-like icon on a fixed 18 by 18 pixel grid, whatever display size the
 * constructor is given: a dark blue outline with clipped corners, a light page whose top two rows
 * are blue, two gray ruled lines, and a lower light panel with a dark bar and a shaded bottom row.
 */
package app.ui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;

class NotebookIcon extends IconBase {

NotebookIcon() {
	this(18);
}

NotebookIcon(int size) {
	super(18, 18);
	setIconSize(size, size);
}

@Override
protected void paintIcon(Graphics2D g) {

	Polygon poly = new Polygon();
	poly.addPoint(1, 2);
	poly.addPoint(2, 1);
	poly.addPoint(16, 1);
	poly.addPoint(17, 2);
	poly.addPoint(17, 16);
	poly.addPoint(16, 17);
	poly.addPoint(3, 17);
	// The lower left corner is cut by a diagonal from (3,17) to (1,15); the other corners lose one
	// pixel.
	poly.addPoint(1, 15);

	g.setColor(new Color(0, 0, 128));
	g.fillPolygon(poly);
	// Fondo interior
	g.setColor(new Color(0xEF, 0xEF, 0xFF));
	g.fillRect(3, 1, 12, 8);
	// Parte superior
	g.setColor(Color.blue);
	g.fillRect(3, 1, 12, 2);
	// Base
	g.setColor(new Color(0xEF, 0xEF, 0xFF));
	g.fillRect(4, 11, 10, 6);
	g.setColor(new Color(0, 0, 128));
	g.fillRect(6, 12, 2, 4);
	g.setColor(new Color(160, 160, 192));
	g.fillRect(4, 16, 10, 1);
	// Lineas paralelas
	g.setColor(Color.lightGray);
	g.drawLine(5, 5, 13, 5);
	g.drawLine(5, 7, 13, 7);

}

}
