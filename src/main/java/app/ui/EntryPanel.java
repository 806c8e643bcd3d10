package app.ui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

/**
 * The agent's files in a table of name and size. Selecting a row puts its name in the dialog's
 * file name field; a double click, or Return in that field, gets the file named there.
 */
class EntryPanel extends JPanel implements ListSelectionListener, ActionListener {

	final FileTransferDialog dialog;
	final List<FileEntry> entries = new ArrayList<FileEntry>();
	final JTable table = new JTable(new AbstractTableModel() {
		public int getRowCount() {
			return entries.size();
		}

		public int getColumnCount() {
			return 2;
		}

		public String getColumnName(int column) {
			return column == 0 ? "Name" : "Size";
		}

		public Class<?> getColumnClass(int column) {
			return column == 0 ? String.class : Integer.class;
		}

		public Object getValueAt(int row, int column) {
			FileEntry e = entries.get(row);
			return column == 0 ? e.name : Integer.valueOf(e.size);
		}
	});

	EntryPanel(FileTransferDialog dialog) {
		super(new BorderLayout());
		this.dialog = dialog;
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.getSelectionModel().addListSelectionListener(this);
		table.addMouseListener(new DoubleClickListener(this));
		add(new JScrollPane(table), BorderLayout.CENTER);
	}

	/** Shows a new listing in place of the entries. */
	void setEntries(List<FileEntry> listing) {
		entries.clear();
		entries.addAll(listing);
		((AbstractTableModel) table.getModel()).fireTableDataChanged();
	}

	public void valueChanged(ListSelectionEvent event) {
		int row = table.getSelectedRow();
		if (row >= 0) dialog.nameField.setText(entries.get(row).name);
	}

	public void actionPerformed(ActionEvent event) {
		openSelected();
	}

	/**
	 * Gets the file named in the file name field, with its listed size (0 when it is not listed).
	 * Nothing happens while a transfer runs: a disabled table still hears clicks.
	 */
	void openSelected() {
		String name = dialog.nameField.getText();
		if (dialog.busy || name.length() == 0) return;
		int size = 0;
		for (FileEntry e : entries) {
			if (e.name.equals(name)) size = e.size;
		}
		dialog.getFile(new FileEntry(name, size));
	}

}
