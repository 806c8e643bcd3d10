/*
 * Runnable that asks the held component for focus in its window.
 */
package app.ui;

import java.awt.Component;

class FocusRequester implements Runnable {
	
	final Component component;
	
	FocusRequester(Component component) {
		this.component = component;
	}

	public void run() {
		component.requestFocusInWindow();
	}
	
}
