/*
 * Paints the NotebookIcon picture, then draws two yellow four-pointed stars over it, one at the
 * top-left corner and one shifted 8 pixels right and down.
 */
package app.ui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;

class SparkleIcon                    // notebook icon with sparkle
    extends NotebookIcon
{

    // ------------------------------------------------------------------------
    // Constructor

    SparkleIcon()
    {
        super();
    }

    // ------------------------------------------------------------------------
    
    @Override
    protected void paintIcon(Graphics2D g)
    {
        super.paintIcon(g);

        // top-left sparkle
        this.drawSparkle(g,0,0);

        // lower-right sparkle
        this.drawSparkle(g,8,8);
        
    }

    /**
     * The star spans 11 by 11 pixels from (x, y), with tips at (x+5, y), (x+10, y+5), (x+5, y+10)
     * and (x, y+5). Its yellow fill is drawn after the gray outline and covers part of it, and a
     * white cross from x+3 to x+7 marks the center.
     */
    void drawSparkle(Graphics2D g, int x, int y)
    {

        Polygon p = new Polygon();
        p.addPoint(x + 0, y + 5);
        p.addPoint(x + 4, y + 4);
        p.addPoint(x + 5, y + 0);
        p.addPoint(x + 6, y + 4);
        p.addPoint(x + 10, y + 5);
        p.addPoint(x + 6, y + 6);
        p.addPoint(x + 5, y + 10);
        p.addPoint(x + 4, y + 6);

        g.setColor(Color.gray);
        g.drawPolygon(p);

        g.setColor(Color.yellow);
        g.fillPolygon(p);

        g.setColor(Color.white);
        g.drawLine(x + 3, y + 5, x + 7, y + 5);
        g.drawLine(x + 5, y + 3, x + 5, y + 7);

    }

    // ------------------------------------------------------------------------

}
