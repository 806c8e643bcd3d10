/*
 * Draws an 18 by 18 clipboard picture: a tan sheet with a black outline and two lines near its
 * bottom edge, three small zigzag strokes, and a brown clip near the top with a dot below it. Each
 * fill is laid down before the outlines drawn over it.
 */
package app.ui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;

class ClipboardIcon                 // clipboard icon
    extends IconBase
{

    // ------------------------------------------------------------------------
    // Constructor

    ClipboardIcon()
    {
        super(18,18);
        this.setIconSize(18,18);
    }

    // ------------------------------------------------------------------------

    @Override
    protected void paintIcon(Graphics2D g)
    {

        // ------------ OUTLINE ----------------//

        // outline of paper
        Polygon p = new Polygon();
        p.addPoint(3,1);
        p.addPoint(16,1);
        p.addPoint(17,2);
        p.addPoint(17,16);
        p.addPoint(16,17);
        p.addPoint(3,17);

        // outline of clip
        Polygon q = new Polygon();
        q.addPoint(7,5);
        q.addPoint(9,3);
        q.addPoint(11,3);
        q.addPoint(13,5);
        q.addPoint(13,6);
        q.addPoint(11,8);
        q.addPoint(11,10);
        q.addPoint(9,10);
        q.addPoint(9,8);
        q.addPoint(11,6);
        q.addPoint(11,5);
        q.addPoint(9,5);
        q.addPoint(9,6);
        q.addPoint(7,6);

        // ------------ PAPER ----------------//

        // paper filling color
        g.setColor(new Color(247,224,191)); // tan
        // The fill comes first so the black outline drawn afterwards stays on top.
        g.fillPolygon(p);

        // paper shading
        g.setColor(Color.white);
        g.drawLine(3,16,17,16);

        // ------------ PAPER LINES ----------------//

        // paper outline and lines
        g.setColor(Color.black);
        g.drawPolygon(p);
        g.drawLine(3,15,17,15);

        // paper lines
        drawLinePattern(g,3);
        // Strokes start at y 3, 7 and 11, four pixels apart.
        drawLinePattern(g,7);
        drawLinePattern(g,11);

        // ------------ METAL CLIP ----------------//

        // fill metal clip color
        g.setColor(new Color(147,96,19)); // burnt umber
        // The clip is filled but never outlined, so its shape comes only from this color.
        g.fillPolygon(q);

        // add highlight
        g.fillOval(9,11,2,2);

    }

    /**
     * Draws one stroke through six points, shifting only y by the argument while x stays absolute.
     * Example with y = 3: segments run (3,3) to (2,3), then (2,3) to (1,4), and so on to (5,4).
     */
    void drawLinePattern(Graphics2D g, int y)
    {
        int[] xs = { 3, 2, 1, 2, 4, 5 };
        int[] ys = { 0, 0, 1, 2, 2, 1 };
        // Starting at 1 pairs each point with its predecessor, giving five segments for six
        // points.
        for (int i = 1; i < xs.length; i++) {
            int x0 = xs[i - 1];
            int y0 = ys[i - 1];
            int x1 = xs[i];
            int y1 = ys[i];
            g.drawLine(x0,y+y0,x1,y+y1);
        }
    }

    // ------------------------------------------------------------------------

}
