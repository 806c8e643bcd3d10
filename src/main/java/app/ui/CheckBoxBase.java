package app.ui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;

/**
 * One-triangle previous/next icon. The flags turn it as those of <code>ArrowIcon</code> do:
 * (true, false) points left, (false, false) right, (true, true) up and (false, true) down.
 */
class CheckBoxBase extends IconBase {

	boolean pointsRight;
	boolean rotated;

	CheckBoxBase(boolean pointsRight, boolean rotated) {
		super(18, 18);
		this.pointsRight = pointsRight;
		this.rotated = rotated;
		// As in ArrowIcon, the rotated form is painted at 12x12.
		int size = rotated ? 12 : 18;
		setIconSize(size, size);
	}

	@Override
	protected void paintIcon(Graphics2D g) {
		if(rotated) {
			g.rotate(Math.PI * 0.5);
			g.translate(0, -baseHeight);
		}
		if(!pointsRight) {
			g.scale(-1.0, 1.0);
			g.translate(-baseWidth, 0);
		}
		Polygon p = new Polygon();
		p.addPoint( 6,  9);
		p.addPoint(12,  3);
		p.addPoint(12, 15);
		g.setColor(new Color(0x9A, 0xAB, 0xEF));
		g.fillPolygon(p);
		g.setColor(new Color(0x00, 0x00, 0x80));
		g.drawPolygon(p);
	}

}
