package app.ui;

/**
 * Validación de un componente que depende de un <code>UpperTextField</code>.
 */
public interface Guard {

	/** Returns false when the value is not valid; with focus set it may move the focus. */
	boolean ensure(boolean focus);

}
