/*
 * Builds, lays out and shows the viewer, starts its receiving, and only then attaches the window
 * listener.
 */
package app.ui;

class WindowShower implements Runnable {

	final RemoteViewer window;
	
	WindowShower(RemoteViewer window) {
		this.window = window;
	}

	public void run() {
		window.createControls();
		window.layoutControls();
		window.setVisible(true);
		window.startReceiving();
		window.addWindowListener(new ViewerWindowListener(this));
	}
	
}
