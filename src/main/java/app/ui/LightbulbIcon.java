/*
 * Paints a light green bulb as two black-edged polygons: a curved band that runs over the top and
 * down to a stem ending at y 15, and a small octagonal base below it. The drawing coordinates are
 * fixed within 22 by 22, and the constructor argument is passed as both values to setIconSize.
 */
package app.ui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;

class LightbulbIcon                 // lightbulb icon
    extends IconBase
{
    // ------------------------------------------------------------------------
    // Constructor

    LightbulbIcon()
    {
        // Uses 18 as the size.
        this(18);
    }

    LightbulbIcon(int dim)
    {
        super(22,22);
        this.setIconSize(dim,dim);
    }

    // ------------------------------------------------------------------------

    @Override
    protected void paintIcon(Graphics2D g)
    {
        // outline of light
        Polygon p = new Polygon();
        p.addPoint(5,6);
        p.addPoint(6,4);
        p.addPoint(7,3);
        p.addPoint(9,2);
        p.addPoint(13,2);
        p.addPoint(15,3);
        p.addPoint(16,4);
        p.addPoint(17,6);
        p.addPoint(17,7);
        p.addPoint(16,9);
        p.addPoint(14,11);
        p.addPoint(13,13);
        p.addPoint(13,14);
        p.addPoint(12,15);
        p.addPoint(10,15);
        p.addPoint(9,14);
        p.addPoint(9,13);
        p.addPoint(10,11);
        p.addPoint(12,9);
        p.addPoint(13,7);
        p.addPoint(13,6);
        p.addPoint(12,5);
        p.addPoint(10,5);
        p.addPoint(9,6);
        p.addPoint(9,7);
        p.addPoint(8,8);
        p.addPoint(6,8);
        p.addPoint(5,7);
        // fill
        g.setColor(new Color(170,255,170));
        // Fill before outline so the black edge stays on top.
        g.fillPolygon(p);
        // draw
        g.setColor(Color.black);
        g.drawPolygon(p);
        // outline of light base
        p.reset();
        // The base spans x 9 to 13 and y 17 to 20, leaving row 16 empty between it and the stem.
        p.addPoint(9,18);
        p.addPoint(10,17);
        p.addPoint(12,17);
        p.addPoint(13,18);
        p.addPoint(13,19);
        p.addPoint(12,20);
        p.addPoint(10,20);
        p.addPoint(9,19);
        // fill
        g.setColor(new Color(170,255,170));
        g.fillPolygon(p);
        // draw
        g.setColor(Color.black);
        g.drawPolygon(p);
    }

    // ------------------------------------------------------------------------
    
}
