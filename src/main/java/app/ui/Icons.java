package app.ui;

import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Iconos para botones.
 */
public class Icons {

	/**
	 * Static fields load when the class initialises, so files are read and the font size checked
	 * once.
	 */
	public static final ImageIcon openIcon			= loadIcon("abrir");
	public static final ImageIcon acceptIcon		= loadIcon("aceptar",		CheckIcon.class);
	public static final ImageIcon forwardIcon		= loadIcon("adelante",		ForwardIcon.class);
	public static final ImageIcon anagramIcon		= loadScaledIcon(
												"anagrama16",				false);
	public static final ImageIcon previousIcon		= loadIcon("anterior",		TriangleIcon.class);
	public static final ImageIcon previousVIcon		= loadIcon("anterior_v",
																PreviousVerticalIcon.class);
	public static final ImageIcon backIcon			= loadIcon("atras",			BackIcon.class);
	public static final ImageIcon helpIcon			= loadIcon("ayuda16");
	public static final ImageIcon help18Icon		= loadIcon("ayuda18",		LightbulbIcon.class);
	public static final ImageIcon searchIcon		= loadIcon("buscar",		WaveIcon.class);
	public static final ImageIcon search12Icon		= loadIcon("buscar12",		MirroredIcon.class);
	public static final ImageIcon eraseIcon			= loadIcon("borrar",		EraseIcon.class);
	public static final ImageIcon changePasswordIcon	= loadIcon("cambiarClave",	PencilIcon.class);
	public static final ImageIcon configureIcon		= loadIcon("configurar");
	public static final ImageIcon undoIcon			= loadIcon("deshacer",		GreenArrowIcon.class);
	public static final ImageIcon runIcon			= loadIcon("ejecutar");
	public static final ImageIcon exportIcon		= loadIcon("exportar");
	public static final ImageIcon formIcon			= loadIcon("formulario");
	public static final ImageIcon saveIcon			= loadIcon("guardar",		NotebookIcon.class);
	public static final ImageIcon save12Icon		= loadIcon("guardar12",		SmallNotebookIcon.class);
	public static final ImageIcon savePdfIcon		= loadIcon("guardarPdf",	DocumentIcon.class);
	public static final ImageIcon print16Icon		= loadIcon("imprimir16",	SixteenPixelIcon.class);
	public static final ImageIcon print18Icon		= loadIcon("imprimir18",	PrintIcon.class);
	public static final ImageIcon reportIcon		= loadIcon("informe");
	public static final ImageIcon reportDlgIcon		= loadIcon("informeDlg");
	public static final ImageIcon introIcon			= loadIcon("intro",			PlayIcon.class);
	public static final ImageIcon clearIcon			= loadIcon("limpiar",		DiamondIcon.class);
	public static final ImageIcon manualIcon		= loadIcon("manual",		ClipboardIcon.class);
	public static final ImageIcon menuIcon			= loadIcon("menu",			CrateIcon.class);
	public static final ImageIcon newIcon			= loadIcon("nuevo",			SparkleIcon.class);
	public static final ImageIcon firstIcon			= loadIcon("primero",		ArrowIcon.class);
	public static final ImageIcon firstVIcon		= loadIcon("primero_v",
																FirstVerticalIcon.class);
	public static final ImageIcon processIcon		= loadIcon("proceso");
	public static final ImageIcon processDlgIcon	= loadIcon("procesoDlg");
	public static final ImageIcon researchIcon		= loadIcon("rebuscar",		CursorPairIcon.class);
	public static final ImageIcon exitIcon			= loadIcon("salir",			ExitIcon.class);
	public static final ImageIcon nextIcon			= loadIcon("siguiente",		NextIcon.class);
	public static final ImageIcon nextVIcon			= loadIcon("siguiente_v",	NextVerticalIcon.class);
	public static final ImageIcon submenuIcon		= loadIcon("submenu");
	public static final ImageIcon lastIcon			= loadIcon("ultimo",		LastArrowIcon.class);
	public static final ImageIcon lastVIcon			= loadIcon("ultimo_v",		LastVerticalIcon.class);
	
	/**
	 * Loads with font-size scaling enabled.
	 */
	private static ImageIcon loadIcon(String name) {
		return loadScaledIcon(name, true);
	}
	
	/**
	 * Devuelve el icono con el nombre dado de la carpeta "/man/img/", escalado
	 * según el tamaño de letra si se pide, o un icono sustituto si no se
	 * encuentra el fichero.
	 * 
	 * @param name	nombre del icono
	 * @param autoScalable si está a false no se escala aunque se use un tipo
	 * 		de letra mayor.
	 */
	private static ImageIcon loadScaledIcon(String name, boolean autoScalable) {
		final String IMG_PRE = "/man/img/";
		final String GIF_EXT = ".gif";
		ImageIcon icon;
		URL		url;
		int		size;
		url = Icons.class.getResource(IMG_PRE + name + GIF_EXT);
		// A missing file yields a placeholder, never null.
		if(url == null) return new PlaceholderIcon();
		icon = new ImageIcon(url);
		if(autoScalable) {
			// Example: a 16x16 icon at 14 points becomes 18x18 (16*14/12 = 18.67, truncated to
			// 18). At 13 points it would be 17, only one pixel more, so it stays unscaled.
			size = Settings.getFontSize();
			// Normalmente las dimensiones base están pensadas para 12 puntos.
			if(size > 12) {
				int wImg, hImg;
				wImg = icon.getIconWidth();
				wImg = wImg * size / 12;
				hImg = icon.getIconHeight();
				hImg = hImg * size / 12;
				// Sólo se escala si crece más de un píxel en cada dimensión.
				if(wImg - icon.getIconWidth() > 1 && hImg - icon.getIconHeight() > 1) {
					icon = new ImageIcon(icon.getImage()
						.getScaledInstance(wImg, hImg, Image.SCALE_SMOOTH));
				}
			}
		}
		return icon;
	}
	
	/**
	 * Devuelve el icono con el nombre dado de la carpeta "/man/img/" si se usa
	 * el tamaño de letra normal; en otro caso, o si no se encuentra el fichero,
	 * crea un icono dibujado de la clase dada.
	 */
	private static ImageIcon loadIcon(String name, Class fallback) {
		// The file is used only at 12 points or less and when drawn icons are not preferred;
		// otherwise the fallback class is instantiated.
		if(Settings.getFontSize() <= 12 && !Settings.prefersDrawnIcons()) {
			URL		url;
			url = Icons.class.getResource(
							"/man/img/" + name + ".gif");
			if(url != null) return new ImageIcon(url);
		}
		// Any failure creating or casting the fallback is swallowed and null is returned, so
		// callers can receive a null icon.
		try {
			return (ImageIcon) fallback.newInstance();
		} catch(Exception e) {
		}
		return null;
	}
	
}
