/*
 * Passes every action event, whatever its source or command, to the owner's edit method.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditListener implements ActionListener {

	final ConnectionHost owner;
	
	EditListener(ConnectionHost owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.edit();
	}
	
}
