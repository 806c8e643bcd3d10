package app.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.FocusTraversalPolicy;
import java.awt.Font;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.InputStream;
import java.util.zip.InflaterInputStream;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.plaf.metal.MetalIconFactory;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
* Utilidades comunes para componentes de la interfaz de usuario y manejadores de enfoque.
* Aquí están las constantes de fuente y también el elemento de enfoque global.
*/
public class UiSupport {

  /**
    Fuente monoespaciada para los componentes de texto.
    Si Lucida Sans Typewriter no está instalada, se carga desde
    un recurso comprimido en formato Deflate.
  */
  public static final Font textFont;
  public static final Font uiFont;
  public static final Font boldFont;

  /**
   * <code>Cursor</code> utilizado sobre componentes editables.
   */
  public static final Cursor textCursor;

  // Cursores de espera y por defecto.
  public static final Cursor waitCursor;
  public static final Cursor defaultCursor;

  // Colores utilizados en toda la IU.
  public static final Color borderColor;

  /** fondo de las pestañas con Metal */
  public static final Color tabColor;

  public static final Color panelColor;

  public static final Color buttonColor;

  /** color de selección de referencia */
  public static final Color selectionColor;

  /** color de fondo para los campos deshabilitados */
  public static final Color disabledFill;

  /** Color del texto para los campos deshabilitados. */
  public static final Color disabledText;

  /** color de los encabezados de las etiquetas en la IU */
  public static final Color labelColor;

  /**
   * Returns the nearest enclosing JInternalFrame, JDialog or JFrame, starting with c itself. An
   * internal frame stops the walk before its outer JFrame. Returns null for a null c or when no
   * such ancestor exists.
   */
  public static Component  findWindow(Component c) {
    if (c == null)
      return null;

    while (!(c instanceof JInternalFrame ||
             c instanceof JDialog ||
             c instanceof JFrame)) {
      c = c.getParent();
      if (c == null)
        return null;
    }

    return c;
  }

  /**
   * Climbs from c one ancestor at a time and asks FocusFinder for a previous focusable component
   * inside each ancestor. The climb stops at the first hit or at the window. With no hit, root is
   * cleared and the last focusable component of the whole window is used.
   */
  public static JComponent findFocusableParent(Component c) {
    FocusFinder finder = new FocusFinder(c);
    Component window = UiSupport.findWindow(c);
    Component parent;
    // root follows the ancestor just searched, so the next, wider search starts from it.
    while ((parent = c.getParent()) != null) {
      finder.focusPrevious(parent);
      if (finder.found != null || parent == window)
        break;

      c = parent;
      finder.root = parent;
    }
    finder.root = null;
    return finder.found != null ? finder.found 
                                : finder.findLastFocusable(window);
  }

  /**
   * Mirror of findFocusableParent: searches forward, and falls back to the first focusable
   * component of the window.
   */
  public static JComponent findFocusableChild(Component c) {
    FocusFinder finder = new FocusFinder(c);
    Component window = UiSupport.findWindow(c);
    Component parent;
    while ((parent = c.getParent()) != null) {
      finder.focusNext(parent);
      if (finder.found != null || parent == window)
        break;

      c = parent;
      finder.root = parent;
    }
    finder.root = null;
    return finder.found != null ? finder.found 
                                : finder.findFocusable(window, true);
  }

  public static void clearFocusOwner() {
    KeyboardFocusManager.getCurrentKeyboardFocusManager()
                        .clearGlobalFocusOwner();
  }

  /**
   * Mueve el enfoque al componente. Si ya lo tiene y es un
   * <code>UpperTextField</code>, solo selecciona su texto. Si no se muestra,
   * selecciona antes las pestañas que lo contienen.
   */
  public static void requestFocusSafely(final Component comp) {
    if (comp == null)
      return;

    if (comp.isFocusOwner()) {
      if (comp instanceof UpperTextField)
        ((UpperTextField) comp).selectAll();
      return;
    }

    // Focus is cleared now, but the new request is only queued at the end, after any tab switches
    // below.
    clearFocusOwner();

    // Selects every enclosing HighlightTabbedPane tab, innermost first, so the component can
    // become showing. Any error here is swallowed so the focus request is still queued.
    if (!comp.isShowing())
      try {
        Component child = comp;
        Component parent = comp.getParent();
        while (parent != null) {
          if (parent instanceof HighlightTabbedPane) {
            HighlightTabbedPane tabs = (HighlightTabbedPane) parent;
            int index = tabs.indexOfComponent(child);
            // An index of -1 means child is not a tab page of this pane. A tab that is already
            // selected is left alone to avoid a needless change event.
            if (index != -1 && index != tabs.getSelectedIndex())
              tabs.setSelectedIndex(index);
          }
          child = parent;
          parent = parent.getParent();
        }
      } catch (Throwable err) {
      }

    // Queued so it runs after the events raised by the tab selection above.
    EventQueue.invokeLater(new FocusRequester(comp));
  }

  /**
   * Llama a <code>requestFocusLater</code> con orden 1.
   * @see #requestFocusLater
   * @see #invokeLaterOrdered
   */
  public static void requestFocus(Component comp) {
    requestFocusLater(1, comp);
  }

  /**
   * Solicita el enfoque más tarde, sujeto al parámetro de ordenamiento.
   *
   * @see #requestFocus
   * @see #requestFocusSafely
   * @see #invokeLaterOrdered
   */
  public static void requestFocusLater(int order, Component comp) {
    invokeLaterOrdered(order, new FocusRequester(comp));
  }

  /**
   * Component that received the last unmodified Return press. Every unmodified key press clears
   * it, and only a Return press sets it again. isFocusTarget compares by identity.
   */
  private static Component focusTarget = null;

  /**
   * Olvida el componente registrado como objetivo del enfoque.
   */
  public static void clearFocusTarget() {
    focusTarget = null;
  }

  public static void setFocusTarget(Component c) {
    focusTarget = c;
  }

  public static boolean isFocusTarget(Component c) {
    return focusTarget == c;
  }

  /**
   * Controlador de teclas para Return y las flechas arriba y abajo,
   * que mueven el enfoque al componente siguiente o anterior.
   */
  public static void handleFocusKey(KeyEvent event, boolean acceptIt, boolean active) {
    // No hacer nada con eventos consumidos o modificados.
    if (event.isConsumed() || event.getModifiers() != 0)
      return;

    // Seguir el objetivo del enfoque actual.
    if (event.getID() == KeyEvent.KEY_PRESSED)
      focusTarget = null;

    // Procesar claves de control.
    switch (event.getKeyCode()) {
      // Keys pressed with any modifier never reach this switch and pass through untouched. Return
      // counts as the only component when the traversal policy gives target as both first and last
      // component. In that case, or with acceptIt false, Return neither moves focus nor is
      // consumed, but the press is still recorded in focusTarget.
      case KeyEvent.VK_ENTER:
        {
          int only = 0;
          JComponent target = (JComponent) event.getComponent();
          Container container = (Container)
                            UiSupport.findWindow(target);
          FocusTraversalPolicy policy = container.getFocusTraversalPolicy();
          if (policy != null && 
              policy.getFirstComponent(container) == target &&
              policy.getLastComponent(container) == target)
            only = 1;

          // Si el componente es el único de la ventana,
          // Return no mueve el enfoque ni se consume.
          if (event.getID() == KeyEvent.KEY_PRESSED) {
            focusTarget = event.getComponent();
            if (acceptIt && only == 0)
              target.transferFocus();
          }

          if (acceptIt && only == 0)
            event.consume();
          break;
        }

      // With active set, press, typed and release events are all consumed, so no other listener
      // sees the arrow. Focus moves only on the press.
      case KeyEvent.VK_UP:
        if (active) {
          if (event.getID() == KeyEvent.KEY_PRESSED)
            event.getComponent().transferFocusBackward();
          event.consume();
        }
        break;

      case KeyEvent.VK_DOWN:
        if (active) {
          if (event.getID() == KeyEvent.KEY_PRESSED)
            event.getComponent().transferFocus();
          event.consume();
        }
        break;
    }
  }

  /**
   * Ejecuta <code>r</code> en la cola de eventos. Con un orden mayor que 1
   * se envuelve en un <code>OrderedRunnable</code>.
   *
   * @param order      El número de orden, mayor que 0.
   * @param r          La ejecución.
   *
   * @see java.awt.EventQueue#invokeLater
   */
  public static void invokeLaterOrdered(int order, Runnable r) {
    // order must be at least 1. Order 1 runs r as given, and higher orders are wrapped in
    // OrderedRunnable.
    assert order > 0;
    EventQueue.invokeLater(wrapOrdered(order, r));
  }

  static Runnable wrapOrdered(int order, Runnable r) {
    if (order == 1)
      return r;
    else {
      assert order > 1;
      return new OrderedRunnable(order, r);
    }
  }

  private static boolean themeInstalled = false;

  /**
   * Configura las propiedades de la interfaz de usuario comunes del sistema, tales como fuentes
   * y colores de los componentes. Solo tiene efecto la primera vez que se llama.
   */
  public static void installLookAndFeel() {
    // Only the first call does anything, even if it fails partway.
    if (themeInstalled)
      return;
    themeInstalled = true;

    Toolkit toolkit = Toolkit.getDefaultToolkit();
    toolkit.setDynamicLayout(true);

    String look = Settings.getLookAndFeelName();
    boolean metal = false;
    try {
      // With Metal the theme must be set before setLookAndFeel so Metal builds its defaults from
      // it. Any other look only gets the theme stored. A look-and-feel failure is swallowed and
      // the UIManager puts below still apply.
      if (look.equals(UIManager.getCrossPlatformLookAndFeelClassName())) {
        MetalLookAndFeel.setCurrentTheme(new AppMetalTheme());
        metal = true;
        UIManager.setLookAndFeel(look);
      } else {
        UIManager.setLookAndFeel(look);
        MetalLookAndFeel.setCurrentTheme(new AppMetalTheme());
      }
    } catch (Throwable err) {}

    // Fuentes de texto
    UIManager.put("TextArea.font", textFont);
    UIManager.put("XTextField.font", textFont);
    if (metal)
      UIManager.put("InternalFrame.titleFont", boldFont);

    // Fuentes de la interfaz de usuario
    UIManager.put("Button.font", uiFont);
    UIManager.put("CheckBox.font", uiFont);
    UIManager.put("CheckBoxMenuItem.font", uiFont);
    UIManager.put("CheckBoxMenuItem.acceleratorFont", uiFont);
    UIManager.put("ColorChooser.font", uiFont);
    UIManager.put("ComboBox.font", uiFont);
    UIManager.put("DesktopIcon.font", uiFont);
    UIManager.put("EditorPane.font", uiFont);
    UIManager.put("FormattedTextField.font", uiFont);
    UIManager.put("Label.font", uiFont);
    UIManager.put("List.font", uiFont);
    UIManager.put("Menu.font", uiFont);
    UIManager.put("Menu.acceleratorFont", uiFont);
    UIManager.put("MenuBar.font", uiFont);
    UIManager.put("MenuItem.font", uiFont);
    UIManager.put("MenuItem.acceleratorFont", uiFont);
    UIManager.put("OptionPane.font", uiFont);
    UIManager.put("Panel.font", uiFont);
    UIManager.put("PasswordField.font", uiFont);
    UIManager.put("PopupMenu.font", uiFont);
    UIManager.put("ProgressBar.font", uiFont);
    UIManager.put("RadioButton.font", uiFont);
    UIManager.put("RadioButtonMenuItem.font", uiFont);
    UIManager.put("RadioButtonMenuItem.acceleratorFont", uiFont);
    UIManager.put("ScrollPane.font", uiFont);
    UIManager.put("Spinner.font", uiFont);
    UIManager.put("TabbedPane.font", uiFont);
    UIManager.put("Table.font", uiFont);
    UIManager.put("TableHeader.font", uiFont);
    UIManager.put("TextField.font", uiFont);
    UIManager.put("TextPane.font", uiFont);
    UIManager.put("TitledBorder.font", uiFont);
    UIManager.put("ToggleButton.font", uiFont);
    UIManager.put("ToolBar.font", uiFont);
    UIManager.put("ToolTip.font", uiFont);
    UIManager.put("Tree.font", uiFont);
    UIManager.put("Viewport.font", uiFont);

    // Colores de las etiquetas
    UIManager.put("Label.foreground", labelColor);
    UIManager.put("TitledBorder.titleColor", labelColor);

    // Colores de selección
    Color selection = selectionBackground();
    // Desktop is each channel scaled by 3/4. For example, (204, 204, 255) gives (153, 153, 191).
    UIManager.put("Desktop.background", new Color((3 * selection.getRed()) / 4,
                                                  (3 * selection.getGreen()) / 4,
                                                  (3 * selection.getBlue()) / 4));
    UIManager.put("TextArea.selectionForeground", Color.black);
    UIManager.put("TextArea.selectionBackground", selection);
    UIManager.put("PasswordField.selectionForeground", Color.black);
    UIManager.put("PasswordField.selectionBackground", selection);
    UIManager.put("FormattedTextField.selectionForeground", Color.black);
    UIManager.put("FormattedTextField.selectionBackground", selection);
    UIManager.put("TextPane.selectionForeground", Color.black);
    UIManager.put("TextPane.selectionBackground", selection);
    UIManager.put("EditorPane.selectionForeground", Color.black);
    UIManager.put("EditorPane.selectionBackground", selection);
    UIManager.put("TextField.selectionForeground", Color.black);
    UIManager.put("TextField.selectionBackground", selection);

    // Ajustar temas metálicos
    if (look.equals(UIManager.getCrossPlatformLookAndFeelClassName())) {
      UIManager.put("Menu.selectionForeground", Color.black);
      UIManager.put("Menu.selectionBackground", selectionColor);
      UIManager.put("MenuItem.selectionForeground", Color.black);
      UIManager.put("MenuItem.selectionBackground", selectionColor);
      UIManager.put("ComboBox.selectionForeground", Color.black);
      UIManager.put("ComboBox.selectionBackground", selectionColor);
      UIManager.put("CheckBoxMenuItem.selectionForeground", Color.black);
      UIManager.put("CheckBoxMenuItem.selectionBackground", selectionColor);
      UIManager.put("TabbedPane.background", tabColor);
    }

    // Bordes de los campos
    CompoundBorder fieldBorder;
    // Insets add up to top 2, left 2, bottom 2, right 3: a white line bottom and right outside, a
    // 1-pixel borderColor frame, then 1 pixel of padding except at the bottom.
    fieldBorder = new CompoundBorder(new MatteBorder(0, 0, 1, 1, Color.white),
                                     new CompoundBorder(
                                           new MatteBorder(1, 1, 1, 1, borderColor),
                                           new EmptyBorder(1, 1, 0, 1)));
    UIManager.put("TextField.border", fieldBorder);
    UIManager.put("PasswordField.border", fieldBorder);
    UIManager.put("ComboBox.border", fieldBorder);

    // Colores de los campos deshabilitados
    UIManager.put("TextField.inactiveForeground", disabledText);
    UIManager.put("TextField.inactiveBackground", disabledFill);
    UIManager.put("PasswordField.inactiveForeground", disabledText);
    UIManager.put("PasswordField.inactiveBackground", disabledFill);

    UIManager.put("TitledBorder.border", new MatteBorder(1, 1, 1, 1, borderColor));

    // Escalar barras e iconos de Metal según el tamaño de fuente
    if (metal) {
          // Scaling takes 12 as the base. Icons are 16 * scale / 12 pixels, so scale 15 gives 20.
          // A scroll bar width of 16 at scale 15 becomes 20.
          int scale = Settings.getFontSize();
          int iscale = (16 * scale) / 12;
          UIManager.put("ScrollBar.width",
                        (((Integer)UIManager.get("ScrollBar.width")).intValue()
                          * scale) / 12);
          UIManager.put("InternalFrame.closeIcon",
                        MetalIconFactory.getInternalFrameCloseIcon(iscale));
          UIManager.put("InternalFrame.maximizeIcon",
                        MetalIconFactory.getInternalFrameMaximizeIcon(iscale));
          UIManager.put("InternalFrame.iconifyIcon",
                        MetalIconFactory.getInternalFrameMinimizeIcon(iscale));
          UIManager.put("InternalFrame.minimizeIcon",
                        MetalIconFactory.getInternalFrameAltMaximizeIcon(iscale));
    }
  }

  /**
   * Starts from the look's text selection background and moves each channel toward 256 until its
   * luminance matches selectionColor. A darker source is lightened and a lighter one darkened. For
   * example, (0, 0, 128) has luminance 14 against 209 and becomes (206, 206, 231). i - n is never
   * 0 because luminance is at most 255.
   */
  private static Color selectionBackground() {
    Color sel = (Color) UIManager.get("TextArea.selectionBackground");
    if (sel == null)
      return UiSupport.selectionColor;

    int r = sel.getRed();
    int g = sel.getGreen();
    int b = sel.getBlue();
    int i = 256;

    // Aclarar la selección hasta la luminancia de selectionColor.
    int w = luminance(selectionColor);
    int n = luminance(sel);
    if (w != n) {
      r = r + (i - r) * (w - n) / (i - n);
      g = g + (i - g) * (w - n) / (i - n);
      b = b + (i - b) * (w - n) / (i - n);
      sel = new Color(clampColor(r), clampColor(g), clampColor(b));
    }

    return sel;
  }

  /**
   * Weighted luma with 30/59/11 percent weights, giving 0..255 for valid colors. For example,
   * (204, 204, 255) gives 209.
   */
  private static int luminance(Color c) {
    return (30 * c.getRed() + 59 * c.getGreen() + 11 * c.getBlue()) / 100;
  }

  private static int clampColor(int c) {
    return (c < 0 ? 0 : (c > 255 ? 255 : c));
  }

  static {
    // The static finals are all assigned here when the class loads. uiFont and boldFont use scale
    // directly, while textFont never goes below 10 points.
    int scale = Settings.getFontSize();

    // Crear fuentes base para esta instancia.
    // Si Lucida Sans Typewriter no está instalada,
    // cargar nuestra propia copia. Usar 10 puntos
    // si la escala es menor que 12.
    int base = scale >= 12 ? scale : 10;
    String name = "Lucida Sans Typewriter";
    String test = name.toLowerCase();
    Font font = new Font(name, Font.PLAIN, base);
    // Font substitutes another family when the requested one is missing, so the resolved name
    // shows whether it is installed.
    if (!font.getFontName().toLowerCase().startsWith(test))
      try {
        // The resource holds Deflate-compressed font data. A missing resource also ends in the
        // Courier New fallback, because InflaterInputStream rejects a null stream.
        InputStream in = UiSupport.class.getResourceAsStream("/man/img/lstr.gif");
        in = new InflaterInputStream(in);
        font = Font.createFont(Font.TRUETYPE_FONT, in)
                   .deriveFont(Font.PLAIN, base);
        in.close();
      } catch (Exception err) {
        // Si esto falla, usar la fuente mono estándar.
        font = new Font("Courier New", Font.PLAIN, base);
      }
    textFont = font;
    uiFont = new Font("Arial", Font.PLAIN, scale);
    boldFont = new Font("Arial", Font.BOLD, scale);

    // Configurar cursores compartidos.
    textCursor = Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR);
    waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    defaultCursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);

    // Configurar colores que utiliza la interfaz de usuario.
    borderColor = new Color(160, 160, 160);
    tabColor = new Color(170, 170, 170);
    panelColor = new Color(215, 215, 215);
    buttonColor = new Color(215, 215, 215);
    selectionColor = new Color(204, 204, 255);
    disabledFill = new Color(251, 250, 208);
    disabledText = new Color(0, 0, 160);
    labelColor = new Color(0, 0, 128);
  }
}
