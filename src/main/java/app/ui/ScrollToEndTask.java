package app.ui;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

class ScrollToEndTask implements Runnable {

	final ListRefresher refresher;

	ScrollToEndTask(ListRefresher refresher) {
		this.refresher = refresher;
	}

	/**
	 * Tells the table that its entries changed (ListRefresher only revalidates), then scrolls to
	 * the last row, the one just added.
	 */
	public void run() {
		JTable table = refresher.owner.table;
		((AbstractTableModel) table.getModel()).fireTableDataChanged();
		table.scrollRectToVisible(table.getCellRect(table.getRowCount() - 1, 0, true));
	}

}
