/*
 * Passes every action event, whatever its source or command, to the owner's go method.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GoListener implements ActionListener {

	final ConnectionHost owner;
	
	GoListener(ConnectionHost owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.go();
	}
	
}
