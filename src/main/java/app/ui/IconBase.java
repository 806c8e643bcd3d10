package app.ui;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

/**
 * Icono dibujado: <code>paintIcon</code> pinta sobre una rejilla base que se escala al tamaño
 * pedido.
 */
abstract class IconBase extends ImageIcon {

	protected final int baseWidth;
	protected final int baseHeight;

	IconBase(int baseWidth, int baseHeight) {
		this.baseWidth = baseWidth;
		this.baseHeight = baseHeight;
	}

	/**
	 * Draws the icon scaled from the base grid into a width x height image and makes it the icon's
	 * image. Subclasses set their fields before calling it.
	 */
	void setIconSize(int width, int height) {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.scale((double) width / baseWidth, (double) height / baseHeight);
		paintIcon(g);
		g.dispose();
		setImage(image);
	}

	protected abstract void paintIcon(Graphics2D g);

}
