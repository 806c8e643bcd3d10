package app.ui;

import javax.swing.JTabbedPane;

/**
 * Pestañas cuyas páginas selecciona <code>UiSupport.requestFocusSafely</code>.
 */
public class HighlightTabbedPane extends JTabbedPane {
}
