package app.ui;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.event.WindowEvent;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * The File Transfer dialog. It lists the agent's folder, sends local files to it and gets its
 * files, over the viewer's own streams while the viewer's receiver is parked. The file choosers
 * open in the local folder.
 */
class FileTransferDialog extends BaseDialog {

	final RemoteViewer viewer;
	final FileTransfer transfer;

	final JTextField folderField = new JTextField(System.getProperty("user.home"), 30);
	final EntryPanel entryPanel = new EntryPanel(this);
	final JTable fileTable = entryPanel.table;
	final JTextField nameField = new JTextField(30);
	final JProgressBar progressBar = new JProgressBar(0, 100);
	final JButton sendButton = new JButton("Send...");
	final JButton cancelButton = new JButton("Close");

	/** Time of the last progress shown, set by ProgressUpdateTask. */
	volatile long lastUpdate;
	/** Closing was asked while busy; EnableControlsTask hides the dialog when it is over. */
	boolean closeRequested;
	/** A transfer or listing is using the streams. Set under the dialog's lock. */
	volatile boolean busy;

	/** The local files of the entries being sent. */
	private File[] files;

	FileTransferDialog(RemoteViewer viewer, DataInputStream in, DataOutputStream out)
			throws IOException {
		super(viewer, "File Transfer", true);
		this.viewer = viewer;
		transfer = new FileTransfer(in, out);
		sendButton.addActionListener(new DialogActionListener(this));
		cancelButton.addActionListener(new DialogHandlerAction(this));
		nameField.addActionListener(entryPanel);

		JPanel folder = new JPanel(new BorderLayout(6, 0));
		folder.add(new JLabel("Local folder:"), BorderLayout.WEST);
		folder.add(folderField, BorderLayout.CENTER);
		JPanel name = new JPanel(new BorderLayout(6, 0));
		name.add(new JLabel("File to get:"), BorderLayout.WEST);
		name.add(nameField, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
		buttons.add(sendButton);
		buttons.add(cancelButton);
		JPanel bottom = new JPanel(new BorderLayout(0, 6));
		bottom.add(name, BorderLayout.NORTH);
		bottom.add(progressBar, BorderLayout.CENTER);
		bottom.add(buttons, BorderLayout.SOUTH);
		JPanel content = new JPanel(new BorderLayout(0, 6));
		content.setBorder(new EmptyBorder(8, 8, 8, 8));
		content.add(folder, BorderLayout.NORTH);
		content.add(entryPanel, BorderLayout.CENTER);
		content.add(bottom, BorderLayout.SOUTH);
		setContentPane(content);
		pack();
	}

	/**
	 * Before each showing: busy until the viewer's receiver is parked and the files are listed,
	 * on another thread.
	 */
	void prepare() {
		synchronized (this) {
			closeRequested = false;
			setBusy(true);
		}
		setLocationRelativeTo(getOwner());
		new Thread() {
			public void run() {
				viewer.parkReceiver();
				refresh(false);
				setBusy(false);
			}
		}.start();
	}

	/** Lets the user pick local files and sends them on a FileSenderThread. */
	void chooseAndSend() {
		JFileChooser chooser = new JFileChooser(folderField.getText());
		chooser.setMultiSelectionEnabled(true);
		if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) return;
		files = chooser.getSelectedFiles();
		folderField.setText(chooser.getCurrentDirectory().getPath());
		FileEntry[] entries = new FileEntry[files.length];
		for (int i = 0; i < files.length; i++) {
			entries[i] = new FileEntry(files[i].getName(), (int) files[i].length());
		}
		setBusy(true);
		progressBar.setStringPainted(true);
		new FileSenderThread(this, entries).start();
	}

	/** Closes; while busy, EnableControlsTask closes when the transfer ends. */
	void cancel() {
		synchronized (this) {
			if (busy)
				closeRequested = true;
			else
				setVisible(false);
		}
	}

	/** The window's close button closes as cancel() does. */
	protected void processWindowEvent(WindowEvent event) {
		if (event.getID() == WindowEvent.WINDOW_CLOSING)
			cancel();
		else
			super.processWindowEvent(event);
	}

	/** Sends each file in packets and adds it to the list. */
	void sendFiles(FileEntry[] entries) throws IOException {
		try {
			for (int i = 0; i < entries.length; i++) {
				InputStream in = new FileInputStream(files[i]);
				try {
					OutputStream out = new RemoteOutputStream(transfer, entries[i]);
					try {
						copy(in, out, entries[i].size);
					} finally {
						// The end marker keeps the agent in step, also after a local read error.
						out.close();
					}
				} finally {
					in.close();
				}
				EventQueue.invokeLater(new ListRefresher(entryPanel, entries[i]));
			}
		} finally {
			EventQueue.invokeLater(new ResetProgressTask(this));
		}
	}

	/** Picks the local file for the agent's file and gets it, on its own thread. */
	void getFile(final FileEntry entry) {
		JFileChooser chooser = new JFileChooser(folderField.getText());
		chooser.setSelectedFile(new File(folderField.getText(), entry.name));
		if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) return;
		final File file = chooser.getSelectedFile();
		folderField.setText(file.getParent());
		setBusy(true);
		progressBar.setStringPainted(true);
		new Thread() {
			public void run() {
				try {
					InputStream in = new RemoteInputStream(transfer, entry);
					try {
						OutputStream out = new FileOutputStream(file);
						try {
							copy(in, out, entry.size);
						} finally {
							out.close();
						}
					} finally {
						// Aborts and drains the get if it did not end.
						in.close();
					}
				} catch (IOException e) {
					showError(e);
				} finally {
					EventQueue.invokeLater(new ResetProgressTask(FileTransferDialog.this));
					setBusy(false);
				}
			}
		}.start();
	}

	/**
	 * Copies in to out, a packet at a time, each sent at once, showing the progress over size
	 * bytes a few times a second.
	 */
	private void copy(InputStream in, OutputStream out, int size) throws IOException {
		byte[] packet = new byte[8192];
		long done = 0;
		for (int n; (n = in.read(packet)) != -1; ) {
			out.write(packet, 0, n);
			transfer.output.flush();
			done += n;
			if (size > 0 && System.currentTimeMillis() - lastUpdate > 250)
				EventQueue.invokeLater(new ProgressUpdateTask(this, (int) (done * 100 / size)));
		}
	}

	/** Runs EnableControlsTask on the event thread: controls off while busy. */
	void setBusy(boolean b) {
		synchronized (this) {
			busy = b;
		}
		EventQueue.invokeLater(new EnableControlsTask(this, !b));
	}

	/**
	 * Lists the agent's files again (token 21). With mark the dialog is busy while listing, and
	 * nothing is listed once it is closed or closing.
	 */
	void refresh(boolean mark) {
		if (mark) synchronized (this) {
			if (closeRequested || !isVisible()) return;
			setBusy(true);
		}
		try {
			transfer.output.write(21);
			transfer.output.flush();
			transfer.expectReply(21);
			final List<FileEntry> listing = new ArrayList<FileEntry>();
			for (int count = transfer.input.readInt(); count > 0; count--) {
				listing.add(new FileEntry(transfer.input.readUTF(), transfer.input.readInt()));
			}
			EventQueue.invokeLater(new Runnable() {
				public void run() {
					entryPanel.setEntries(listing);
				}
			});
		} catch (IOException e) {
			showError(e);
		} finally {
			if (mark) setBusy(false);
		}
	}

	/** Shows the error's message, on the event thread. */
	void showError(final Exception e) {
		if (!EventQueue.isDispatchThread()) {
			EventQueue.invokeLater(new Runnable() {
				public void run() {
					showError(e);
				}
			});
			return;
		}
		Dialogs.showMessage(this, getTitle(), e.getMessage(), "Aceptar", Dialogs.errorType);
	}

}
