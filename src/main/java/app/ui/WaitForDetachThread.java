package app.ui;

import lib.util.Platform;

class WaitForDetachThread extends Thread {

	final OpenDialogAction action;

	WaitForDetachThread(OpenDialogAction action) {
		this.action = action;
	}

	/**
	 * Polls the dialog until it is hidden and not busy, then lets the viewer receive again. Both
	 * are checked under the dialog's lock, as the dialog sets them.
	 */
	public void run() {
		FileTransferDialog dialog = action.owner.transferDialog;
		try {
			while (true) {
				synchronized (dialog) {
					if (!dialog.isVisible() && !dialog.busy) {
						action.owner.resume();
						return;
					}
				}
				Thread.sleep(100);
			}
		} catch (InterruptedException e) {
			Platform.printError(e);
		}
	}

}
