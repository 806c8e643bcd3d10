package app.ui;

import java.awt.Graphics2D;
import java.awt.Polygon;

/**
 * One-triangle previous/next icon, turned and coloured as <code>ArrowIcon</code>:
 * (true, false) points left, (false, false) right, (true, true) up and (false, true) down.
 */
class StepArrowIcon extends ArrowIcon {

	StepArrowIcon(boolean pointsRight, boolean rotated) {
		super(pointsRight, rotated);
	}

	@Override
	protected void paintIcon(Graphics2D g) {
		turn(g);
		Polygon p = new Polygon();
		p.addPoint( 6,  9);
		p.addPoint(12,  3);
		p.addPoint(12, 15);
		fill(g, p);
	}

}
