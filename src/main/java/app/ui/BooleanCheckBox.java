package app.ui;

import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.event.ChangeListener;

/**
 * Casilla cuyos <code>ChangeListener</code> sólo oyen los cambios reales del estado marcado.
 */
public class BooleanCheckBox extends JCheckBox {

	/** The last selected state relayed by the <code>ToggleStateListener</code>. */
	boolean lastState;

	/** Listeners added through <code>addChangeListener</code>. */
	ArrayList<ChangeListener> changeListeners = new ArrayList<ChangeListener>();

	public BooleanCheckBox() {
		super.addChangeListener(new ToggleStateListener(this));
	}

	/**
	 * The look and feel adds its listener from the JCheckBox constructor, before changeListeners
	 * is set; that one is added to the button directly and hears every change.
	 */
	public void addChangeListener(ChangeListener l) {
		if(changeListeners == null)
			super.addChangeListener(l);
		else
			changeListeners.add(l);
	}

}
