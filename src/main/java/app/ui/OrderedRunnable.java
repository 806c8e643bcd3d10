package app.ui;

import java.awt.EventQueue;

/**
 * Runs <code>r</code> after <code>order - 1</code> more turns of the event queue.
 */
class OrderedRunnable implements Runnable {

	final int order;
	final Runnable r;

	OrderedRunnable(int order, Runnable r) {
		this.order = order;
		this.r = r;
	}

	public void run() {
		EventQueue.invokeLater(UiSupport.wrapOrdered(order - 1, r));
	}

}
