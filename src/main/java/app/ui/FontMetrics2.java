package app.ui;

/**
 * Ajustes de la interfaz que afectan a los iconos.
 */
class FontMetrics2 {

	/** The font size setting, as <code>PreferencesDialog.installKeyBindings()</code>. */
	static int getFontSize() {
		return PreferencesDialog.installKeyBindings();
	}

	/** System property <code>app.ui.drawnIcons</code>: drawn icons even where a file exists. */
	static boolean prefersDrawnIcons() {
		return Boolean.getBoolean("app.ui.drawnIcons");
	}

}
