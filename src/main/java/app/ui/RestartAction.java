/*
 * On any action event, restarts the target panel's server by stopping it before starting it again.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RestartAction implements ActionListener {

	final ServerPanel target;

RestartAction(ServerPanel target) {
	this.target = target;
}

public void actionPerformed(ActionEvent e) {
	target.stopServer();
	target.startServer();
}
}
