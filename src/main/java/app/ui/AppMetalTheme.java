/*
 * Metal theme whose control, system, user and menu text use one plain font and whose window titles
 * use a bold one, both from UiSupport.
 */
package app.ui;

import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

/**
 * Tema de Metal con las fuentes de <code>UiSupport</code>.
 */
class AppMetalTheme extends DefaultMetalTheme {

	/**
	 * UiSupport's fonts are read once, when the theme is constructed.
	 */
	private final FontUIResource plain = new FontUIResource(UiSupport.uiFont);
	private final FontUIResource bold = new FontUIResource(UiSupport.boldFont);

	public FontUIResource getControlTextFont() {
		return plain;
	}

	public FontUIResource getSystemTextFont() {
		return plain;
	}

	public FontUIResource getUserTextFont() {
		return plain;
	}

	public FontUIResource getMenuTextFont() {
		return plain;
	}

	public FontUIResource getWindowTitleFont() {
		return bold;
	}

}
