/*
 * Drives the viewer against a RemoteAgent in the same process: direct and reverse connections,
 * keys and Send Text, scaling, file transfer, the error dialog and malformed frames. A static
 * frame holds a ServerPanel listening on a free port, and System.err goes to a ConsoleStream so
 * printed errors open the error dialog. Tests act through the real controls and wait by polling
 * for windows, pixels and the lines the agent records; after each test the viewers, the agent and
 * any error dialog are closed.
 */
package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.KeyEvent;
import java.awt.image.DataBufferByte;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JTextArea;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import lib.util.Platform;
import stubs.RemoteAgent;

/**
 * The viewer's jobs, joined as Main joins them, against the agent stand-in in this process.
 */
public class ViewerJobsTest {

	static JFrame frame;
	static ServerPanel panel;
	/**
	 * Kept so that System.err can be restored once the class is done.
	 */
	static PrintStream stderr = System.err;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	RemoteAgent agent;

	@BeforeClass
	public static void start() throws Exception {
		UiSupport.installLookAndFeel();
		edt(() -> {
			frame = new JFrame("Soporte");
			panel = new ServerPanel();
			// Port 0 lets the system pick a free port; the reverse test reads the real one from
			// serverSocket.
			panel.listenField.setText("0");
			frame.add(panel);
			frame.pack();
			frame.setVisible(true);
		});
		// From here on, printed errors reach the console stream tied to the frame, where the error
		// dialog shows them.
		System.setErr(new PrintStream(new ConsoleStream(frame), true));
		panel.startServer();
	}

	@AfterClass
	public static void stop() throws Exception {
		System.setErr(stderr);
		panel.stopServer();
		edt(() -> frame.dispose());
	}

	@After
	public void closeAll() throws Exception {
		// Each viewer is disconnected and awaited before the agent closes; a leftover error dialog
		// is then closed too, so none spills into the next test.
		edt(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof RemoteViewer) ((RemoteViewer) w).disconnect();
		});
		waitFor(() -> showing(RemoteViewer.class) == null);
		if (agent != null) agent.close();
		edt(() -> {
			ErrorDialog error = showing(ErrorDialog.class);
			if (error != null) error.dispatchClose();
		});
		waitFor(() -> showing(ErrorDialog.class) == null);
	}

	static void edt(Runnable r) throws Exception {
		EventQueue.invokeAndWait(r);
	}

	static void waitFor(Callable<Boolean> condition) throws Exception {
		// 300 polls of 50 ms, about fifteen seconds; the last call then fails with "timed out".
		for (int i = 0; i < 300; i++) {
			if (condition.call()) return;
			Thread.sleep(50);
		}
		assertTrue("timed out", condition.call());
	}

	static <T extends Window> T showing(Class<T> type) {
		for (Window w : Window.getWindows())
			if (type.isInstance(w) && w.isShowing()) return type.cast(w);
		return null;
	}

	static <T extends Window> T window(Class<T> type) throws Exception {
		waitFor(() -> showing(type) != null);
		return showing(type);
	}

	static <T> T find(Component c, Class<T> type, String text) {
		// When a text is given, the match is cast to AbstractButton, so text only works for button
		// types; null takes the first component of the type, depth first.
		if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText())))
			return type.cast(c);
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				T found = find(child, type, text);
				if (found != null) return found;
			}
		return null;
	}

	static byte[] pixels(RemoteViewer viewer) {
		// The image's backing byte array, compared as is with the agent's screen.
		return ((DataBufferByte) viewer.frameImage.getRaster().getDataBuffer()).getData();
	}

	/** Waits until the viewer's image is the agent's screen. */
	void waitForScreen(RemoteViewer viewer) throws Exception {
		waitFor(() -> viewer.frameImage != null
				&& Arrays.equals(agent.screenPixels(), pixels(viewer)));
	}

	/** Connects directly to a new agent with the panel's host and port fields and Connect. */
	RemoteViewer connect() throws Exception {
		agent = new RemoteAgent(tmp.newFolder("agent"), null);
		// Port 0 gives the agent a free port, which listen returns.
		int port = agent.listen(0);
		edt(() -> {
			panel.hostField.setText("localhost");
			panel.portField.setText(String.valueOf(port));
			panel.connectButton.doClick();
		});
		// Ready once the viewer window shows and its first frame has arrived.
		RemoteViewer viewer = window(RemoteViewer.class);
		waitFor(() -> viewer.frameImage != null);
		return viewer;
	}

	/** Token 8, as Send Text writes it. */
	static void paste(RemoteViewer viewer, String text) throws IOException {
		// Same lock and bytes as SendTextAction, without the dialog.
		synchronized (viewer.frameView) {
			viewer.output.write(8);
			viewer.output.writeUTF(text);
			viewer.output.flush();
		}
	}

	static void type(RemoteViewer viewer, char c) throws Exception {
		edt(() -> {
			// Press and release, with no modifiers, dispatched straight to the frame view.
			for (int id : new int[] { KeyEvent.KEY_PRESSED, KeyEvent.KEY_RELEASED })
				viewer.frameView.dispatchEvent(new KeyEvent(viewer.frameView, id,
						System.currentTimeMillis(), 0, KeyEvent.getExtendedKeyCodeForChar(c), c));
		});
	}

	static void press(Component c, String label) throws Exception {
		AbstractButton button = find(c, AbstractButton.class, label);
		// invokeLater, not invokeAndWait: a click that opens a modal dialog would otherwise hold
		// the test thread until the dialog closes.
		EventQueue.invokeLater(() -> button.doClick());
	}

	@Test
	public void directConnectionShowsTheAgentScreenAlsoAfterItScrolls() throws Exception {
		RemoteViewer viewer = connect();
		paste(viewer, "first line");
		assertTrue(agent.await("first line", 5000));
		waitForScreen(viewer);
		StringBuilder many = new StringBuilder();
		for (int i = 0; i < 25; i++) many.append("line ").append(i).append('\n');
		paste(viewer, many.toString());
		assertTrue(agent.await("line 24", 5000));
		// After 25 more lines the first has scrolled out of what the agent reports, and the pixels
		// must still match.
		assertFalse(agent.lines().contains("Text: first line"));
		waitForScreen(viewer);
	}

	@Test
	public void reverseConnectionSendsThePasswordSetInItsDialog() throws Exception {
		// Opened with invokeLater so the test thread goes on to fill the dialog.
		EventQueue.invokeLater(() -> panel.changePassword());
		PasswordDialog dialog = window(PasswordDialog.class);
		edt(() -> find(dialog, MaskedPasswordField.class, null).setText("secreto"));
		press(dialog, "Aceptar");
		waitFor(() -> "secreto".equals(panel.password));

		agent = new RemoteAgent(tmp.newFolder("agent"), "secreto");
		// The agent connects in to the panel's listening port with the same password, and a viewer
		// opens.
		agent.connect("localhost", panel.serverSocket.getLocalPort());
		RemoteViewer viewer = window(RemoteViewer.class);
		paste(viewer, "dentro");
		assertTrue(agent.await("dentro", 5000));
		waitForScreen(viewer);

		// An agent with another password leads to the error dialog reporting a wrong password.
		RemoteAgent intruder = new RemoteAgent(tmp.newFolder("other"), "otra");
		intruder.connect("localhost", panel.serverSocket.getLocalPort());
		ErrorDialog error = window(ErrorDialog.class);
		waitFor(() -> error.report.textArea.getText().contains("Wrong password"));
	}

	@Test
	public void keysAndSendTextReachTheAgentAndCancelSendsNothing() throws Exception {
		RemoteViewer viewer = connect();
		type(viewer, 'k');
		assertTrue(agent.await("k", 5000));

		// Send, Cancel and a blank Send: only the first reaches the agent, as the final list
		// between "k" and "z" shows.
		for (String[] step : new String[][] { { "hola agente", " Send " }, { "nada", "Cancel" },
				{ "   ", " Send " } }) {
			press(viewer, "Send Text");
			PasteTextDialog dialog = window(PasteTextDialog.class);
			edt(() -> find(dialog, JTextArea.class, null).setText(step[0]));
			press(dialog, step[1]);
			waitFor(() -> !dialog.isShowing());
		}
		type(viewer, 'z');
		assertTrue(agent.await("z", 5000));
		assertEquals(Arrays.asList("k", "Text: hola agente", "z"), agent.lines());
	}

	@Test
	public void adjustImageRequestsTheWholeFrameAndScalesTheView() throws Exception {
		RemoteViewer viewer = connect();
		edt(() -> {
			// Scaling is turned on in a 360x260 window; once long lines fill the agent's screen,
			// the scaled frame must fit the view, with scaleDivisor below scaleSize.
			viewer.setSize(360, 260);
			viewer.validate();
			viewer.scaleCheckBox.setSelected(true);
		});
		StringBuilder lines = new StringBuilder();
		for (int i = 0; i < 18; i++) lines.append("a long line that reaches the right side of the agent's screen, row ").append(i).append('\n');
		paste(viewer, lines.toString());
		assertTrue(agent.await("row 17", 5000));
		waitForScreen(viewer);
		edt(() -> {
			viewer.updateScale();
			assertTrue(viewer.scaleDivisor < viewer.scaleSize);
			assertTrue(viewer.frameWidth * viewer.scaleDivisor / viewer.scaleSize <= viewer.frameView.getWidth());
			assertTrue(viewer.frameHeight * viewer.scaleDivisor / viewer.scaleSize <= viewer.frameView.getHeight());
		});
	}

	static JFileChooser chooser() {
		for (Window w : Window.getWindows()) {
			// Only showing windows are searched, so a closed chooser isn't taken.
			JFileChooser chooser = w.isShowing() ? find(w, JFileChooser.class, null) : null;
			if (chooser != null) return chooser;
		}
		return null;
	}

	/** Picks the files in the file chooser that the dialog opens. */
	static void choose(File... files) throws Exception {
		waitFor(() -> chooser() != null);
		JFileChooser chooser = chooser();
		edt(() -> {
			// Multi-selection takes every file; otherwise only the first is used.
			if (chooser.isMultiSelectionEnabled()) chooser.setSelectedFiles(files);
			else chooser.setSelectedFile(files[0]);
			chooser.approveSelection();
		});
	}

	@Test
	public void fileTransferListsSendsGetsReportsAndTheViewerGoesOn() throws Exception {
		RemoteViewer viewer = connect();
		File remote = new File(tmp.getRoot(), "agent");
		Files.write(new File(remote, "listed.txt").toPath(), "del agente".getBytes("UTF-8"));
		Files.write(new File(remote, "gone.txt").toPath(), "x".getBytes("UTF-8"));
		File local = tmp.newFolder("local");
		File one = new File(local, "one.bin"), two = new File(local, "two.bin");
		byte[] big = new byte[100000];
		new java.util.Random(3).nextBytes(big);
		Files.write(one.toPath(), big);
		Files.write(two.toPath(), "dos".getBytes("UTF-8"));

		press(viewer, "File Transfer");
		FileTransferDialog dialog = window(FileTransferDialog.class);
		// The agent folder starts with two files; the dialog is ready when both are listed and
		// Send is enabled.
		waitFor(() -> dialog.entryPanel.entries.size() == 2 && dialog.sendButton.isEnabled());

		press(dialog, "Send...");
		choose(one, two);
		// Two files sent make four entries; the 100000 random bytes must arrive byte for byte.
		waitFor(() -> dialog.entryPanel.entries.size() == 4 && dialog.sendButton.isEnabled());
		assertArrayEquals(big, Files.readAllBytes(new File(remote, "one.bin").toPath()));
		assertEquals("dos", new String(Files.readAllBytes(new File(remote, "two.bin").toPath()), "UTF-8"));

		File got = new File(local, "got.txt");
		edt(() -> dialog.nameField.setText("listed.txt"));
		EventQueue.invokeLater(() -> dialog.entryPanel.openSelected());
		choose(got);
		// "del agente" is 10 bytes in UTF-8, so that length shows the get is complete.
		waitFor(() -> got.length() == 10 && dialog.sendButton.isEnabled());
		assertEquals("del agente", new String(Files.readAllBytes(got.toPath()), "UTF-8"));

		// The file is removed on the agent after being listed, so the get fails and a message
		// names it.
		assertTrue(new File(remote, "gone.txt").delete());
		edt(() -> dialog.nameField.setText("gone.txt"));
		EventQueue.invokeLater(() -> dialog.entryPanel.openSelected());
		choose(new File(local, "gone.txt"));
		MessageDialog message = window(MessageDialog.class);
		assertTrue(find(message, JTextArea.class, null).getText().contains("File not found: gone.txt"));
		press(message, "Aceptar");
		waitFor(() -> dialog.sendButton.isEnabled());

		press(dialog, "Close");
		waitFor(() -> !dialog.isShowing());
		// After the dialog closes, the viewer must still send text and show the agent's screen.
		paste(viewer, "after the dialog");
		assertTrue(agent.await("Text: after the dialog", 5000));
		waitForScreen(viewer);
	}

	@Test
	public void printedErrorsShowInTheErrorDialogAndEnviarCopiesTheReport() throws Exception {
		// Printed through System.err, which start redirected, the error must reach the dialog;
		// Enviar puts the report on the clipboard and shows a message.
		Platform.printError(new IOException("fallo de prueba"));
		ErrorDialog error = window(ErrorDialog.class);
		waitFor(() -> error.report.textArea.getText().contains("fallo de prueba"));
		press(error, "Enviar");
		MessageDialog message = window(MessageDialog.class);
		String copied = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
		assertTrue(copied.contains("java.io.IOException: fallo de prueba"));
		press(message, "Aceptar");
		waitFor(() -> !message.isShowing());
	}

	/** A fake agent that answers the viewer's header with the given bytes; the error shows. */
	static void fakeAgent(ServerSocket server, byte[] answer, String error) throws Exception {
		// The viewer side connects to this server socket; the accepted socket plays the agent and
		// answers in ProtocolOutputStream blocks.
		new ClientSession(new Socket("localhost", server.getLocalPort()), null, false);
		try (Socket sock = server.accept()) {
			DataOutputStream out = new DataOutputStream(new ProtocolOutputStream(sock.getOutputStream()));
			out.write(answer);
			out.flush();
			ErrorDialog dialog = window(ErrorDialog.class);
			waitFor(() -> dialog.report.textArea.getText().contains(error));
		}
	}

	static byte[] frame(int w, int h, int... rest) throws IOException {
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		DataOutputStream data = new DataOutputStream(bytes);
		// Token 2, then width and height as ints; the first extra value goes as one byte, the rest
		// as ints.
		data.write(2);
		data.writeInt(w);
		data.writeInt(h);
		for (int i = 0; i < rest.length; i++) {
			if (i == 0) data.write(rest[i]);
			else data.writeInt(rest[i]);
		}
		return bytes.toByteArray();
	}

	@Test
	public void badFramesEndTheSessionWithAnError() throws Exception {
		ServerSocket server = new ServerSocket(0);
		try {
			// A zero width, then the values behind "60, 10", then a bad rectangle: each session
			// ends with its own message, one fake agent at a time.
			fakeAgent(server, frame(0, 10), "Dimensiones no válidas: 0x10");
			fakeAgent(server, frame(8, 8, 3, 10, 60), "Bloque fuera de rango: 60, 10");
			fakeAgent(server, frame(8, 8, 4, 0, 4, 8, 8, 0, 0), "Rectángulo fuera de rango");
		} finally {
			server.close();
		}
	}
}
