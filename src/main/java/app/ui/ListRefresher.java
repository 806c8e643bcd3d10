/*
 * Drops every entry sharing the item's name, appends the item, refreshes the table, then queues a
 * scroll task to run afterwards.
 */
package app.ui;

import java.awt.EventQueue;
import java.util.Iterator;

class ListRefresher implements Runnable {

	final FileEntry item;
	final EntryPanel owner;
	
	ListRefresher(EntryPanel owner, FileEntry item) {
		this.owner = owner;
		this.item = item;
	}
	
	public void run() {
		// Removing through the iterator keeps the scan valid while entries are deleted.
		Iterator<FileEntry> it = owner.entries.iterator();
		while(it.hasNext()) {
			FileEntry e = it.next();
			if(e.name.equals(item.name)) it.remove();
		}
		owner.entries.add(item);
		owner.table.revalidate();
		EventQueue.invokeLater(new ScrollToEndTask(this));
	}
	
}
