/*
 * Paints one 28-point polygon shaped as a top edge from x 2 to 17 with three legs hanging down to
 * y 16, filled light yellow and outlined dark blue.
 */
package app.ui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;

class CrateIcon                     // crate icon
    extends IconBase
{

    // ------------------------------------------------------------------------
    // Constructor

    CrateIcon()
    {
        super(19,19);
        this.setIconSize(18,18);
    }

    // ------------------------------------------------------------------------

    @Override
    protected void paintIcon(Graphics2D g)
    {
        // Vertices run clockwise from the left shoulder: across the top with a dip at x 9 to 10,
        // down the right leg, up and down through the gaps between the legs, ending at the foot of
        // the left leg.
        Polygon p = new Polygon();
        p.addPoint(2,6);
        p.addPoint(5,3);
        p.addPoint(8,3);
        p.addPoint(9,4);
        p.addPoint(10,4);
        p.addPoint(11,3);
        p.addPoint(14,3);
        p.addPoint(17,6);
        p.addPoint(17,15);
        p.addPoint(16,16);
        p.addPoint(15,16);
        p.addPoint(14,15);
        p.addPoint(14,7);
        p.addPoint(13,6);
        p.addPoint(12,6);
        p.addPoint(11,7);
        p.addPoint(11,15);
        p.addPoint(10,16);
        p.addPoint(9,16);
        p.addPoint(8,15);
        p.addPoint(8,7);
        p.addPoint(7,6);
        p.addPoint(6,6);
        p.addPoint(5,7);
        p.addPoint(5,15);
        p.addPoint(4,16);
        p.addPoint(3,16);
        p.addPoint(2,15);
        g.setColor(new Color(255,255,128));
        // Fill before outline so the edge pixels end up dark blue.
        g.fillPolygon(p);
        g.setColor(new Color(0,0,128));
        g.drawPolygon(p);
    }

    // ------------------------------------------------------------------------
    
}
