package app.ui;

import javax.swing.UIManager;

/**
 * Preferencias de la interfaz, leídas de propiedades del sistema.
 */
class Settings {

	/** Font size in points: system property <code>app.ui.fontSize</code>, default 12. */
	static int getFontSize() {
		return Integer.getInteger("app.ui.fontSize", 12);
	}

	/**
	 * Look-and-feel class: system property <code>app.ui.lookAndFeel</code>, default the
	 * cross-platform one.
	 */
	static String getLookAndFeelName() {
		return System.getProperty("app.ui.lookAndFeel",
				UIManager.getCrossPlatformLookAndFeelClassName());
	}

	/** System property <code>app.ui.drawnIcons</code>: drawn icons even where a file exists. */
	static boolean prefersDrawnIcons() {
		return Boolean.getBoolean("app.ui.drawnIcons");
	}

}
