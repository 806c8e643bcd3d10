package app.ui;

import java.awt.Graphics2D;

/**
 * Icono en blanco, en lugar de un dibujo que falta.
 */
class PlaceholderIcon extends IconBase {

	PlaceholderIcon() {
		super(18, 18);
		setIconSize(18, 18);
	}

	@Override
	protected void paintIcon(Graphics2D g) {
	}

}
