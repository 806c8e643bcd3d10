/*
 * Draws a green block arrow pointing right, or left when facingRight is false, by mirroring every
 * x coordinate against the icon's base width.
 */
package app.ui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;

class ForwardIcon extends IconBase {

	boolean facingRight;
	
	ForwardIcon() {
		this(true);
	}
	
	ForwardIcon(boolean facingRight) {
		super(18, 18);
		this.facingRight = facingRight;
		setIconSize(18, 18);
	}
	
	@Override
	protected void paintIcon(Graphics2D g) {
		int x0, xSign;
		// Each x becomes x0 + xSign·x: unchanged when facing right, baseWidth − x otherwise, so
		// the tip at 15 moves to baseWidth − 15.
		x0 = facingRight ? 0 : baseWidth;
		xSign = facingRight ? 1 : -1;
		Polygon p = new Polygon();
		p.addPoint(x0 + xSign *  3,  6);
		p.addPoint(x0 + xSign *  9,  6);
		p.addPoint(x0 + xSign *  9,  3);
		p.addPoint(x0 + xSign * 15,  9);
		p.addPoint(x0 + xSign *  9, 15);
		p.addPoint(x0 + xSign *  9, 12);
		p.addPoint(x0 + xSign *  3, 12);
		g.setColor(new Color(0xAA, 0xFF, 0xAA));
		g.fillPolygon(p);
		g.setColor(new Color(0x00, 0x00, 0x80));
		g.drawPolygon(p);
	}

}
