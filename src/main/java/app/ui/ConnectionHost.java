package app.ui;

/**
 * What <code>GoListener</code> and <code>EditListener</code> act on.
 */
interface ConnectionHost {

	/** Connects as the connect button does. */
	void go();

	/** Return in the host field. */
	void edit();

}
