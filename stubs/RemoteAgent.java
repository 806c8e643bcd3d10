package stubs;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.InflatingInputStream;
import app.ui.ProtocolOutputStream;

/**
 * A stand-in for the remote agent (the program on the supported machine), for trying the viewer
 * and for tests. Its screen is a 640x400 indexed image with a line for each key typed, text pasted
 * and file sent or received; the files live in FOLDER.
 *
 *   java -cp target/classes stubs/RemoteAgent.java listen PORT FOLDER
 *       direct connections from a viewer (no password), one at a time, on localhost
 *   java -cp target/classes stubs/RemoteAgent.java connect HOST PORT PASSWORD FOLDER
 *       reverse connection to a viewer's listening port; the viewer must send that password
 */
public class RemoteAgent {

	static final int W = 640, H = 400, MARGIN = 4, PASSWORD_WAIT = 3000;

	private final File folder;
	private final String password;

	private final BufferedImage screen = new BufferedImage(W, H, BufferedImage.TYPE_BYTE_INDEXED);
	private final byte[] pixels = ((DataBufferByte) screen.getRaster().getDataBuffer()).getData();
	private final Graphics2D g = screen.createGraphics();
	private final FontMetrics metrics;
	private final int lineHeight, rows;
	private final List<String> lines = new ArrayList<String>();

	/** What the viewer holds, and the scroll (in pixel rows) not yet sent to it as a copy. */
	private byte[] sent = new byte[W * H];
	private int scroll;

	private volatile ServerSocket server;
	private volatile Socket current;
	private Thread worker;

	/** password null: no password is asked (direct mode). */
	public RemoteAgent(File folder, String password) {
		this.folder = folder;
		this.password = password;
		folder.mkdirs();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
				RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
		g.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 14));
		metrics = g.getFontMetrics();
		lineHeight = metrics.getHeight();
		rows = H / lineHeight;
		lines.add("");
	}

	/** Listens on localhost (port 0: any free port) and serves one viewer at a time. */
	public int listen(int port) throws IOException {
		server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		say("Listening on port " + server.getLocalPort());
		start(new Runnable() {
			public void run() {
				try {
					while (true)
						session(server.accept());
				} catch (IOException e) {
					say("Stopped listening: " + e.getMessage());
				}
			}
		});
		return server.getLocalPort();
	}

	/** Connects to a viewer's listening port and serves that one connection. */
	public void connect(String host, int port) throws IOException {
		final Socket sock = new Socket(host, port);
		start(new Runnable() {
			public void run() {
				session(sock);
			}
		});
	}

	/** Stops listening and ends the current connection. */
	public void close() throws IOException {
		if (server != null)
			server.close();
		if (current != null)
			current.close();
	}

	public synchronized byte[] screenPixels() {
		return pixels.clone();
	}

	/** The lines on the screen, the last one being the line being typed (maybe empty). */
	public synchronized List<String> lines() {
		return new ArrayList<String>(lines);
	}

	/** Waits up to millis for a line containing text. */
	public synchronized boolean await(String text, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (true) {
			for (String line : lines)
				if (line.contains(text))
					return true;
			long left = end - System.currentTimeMillis();
			if (left <= 0)
				return false;
			wait(left);
		}
	}

	private void start(Runnable r) {
		worker = new Thread(r, "RemoteAgent");
		worker.setDaemon(true);
		worker.start();
	}

	private void session(Socket sock) {
		current = sock;
		say("Connection from " + sock.getRemoteSocketAddress());
		try {
			serve(sock);
			say("Connection closed");
		} catch (IOException e) {
			say("Connection ended: " + e);
		} finally {
			try {
				sock.close();
			} catch (IOException e) {
				// nothing left to do
			}
		}
	}

	private void serve(Socket sock) throws IOException {
		InputStream raw = sock.getInputStream();
		DataInputStream header = new DataInputStream(raw);
		sock.setSoTimeout(PASSWORD_WAIT);
		int magic = header.readShort(), version = header.readShort();
		if (magic != 16385 || version != 2)
			throw new IOException("Bad header: " + magic + " " + version);
		DataInputStream in = new DataInputStream(new InflatingInputStream(raw));
		DataOutputStream out = new DataOutputStream(new ProtocolOutputStream(sock.getOutputStream()));
		if (password != null && !checkPassword(in, out))
			return;
		sock.setSoTimeout(0);
		synchronized (this) {
			// a new viewer starts with an image of zeros
			sent = new byte[W * H];
			scroll = 0;
		}
		out.write(2);
		out.writeInt(W);
		out.writeInt(H);
		out.flush();
		for (int token; (token = in.read()) != -1; out.flush()) {
			if (token == 3 || token == 5) {
				if (token == 5)
					say("Area " + in.readInt() + "x" + in.readInt());
				int x = in.readInt(), y = in.readInt(), w = in.readInt(), h = in.readInt();
				frame(out, x, y, w, h);
			} else if (token == 6 || token == 7) {
				int code = in.readInt();
				char c = in.readChar();
				say("Key " + (token == 6 ? "pressed" : "released") + ": code " + code + ", char "
						+ (int) c + (printable(c) ? " '" + c + "'" : ""));
				if (token == 6)
					key(code, c);
			} else if (token == 8) {
				String text = in.readUTF();
				say("Text: " + text);
				for (String line : text.split("\r\n|\r|\n"))
					write("Text: " + line);
			} else if (token == 21) {
				list(out);
			} else if (token == 16) {
				get(in.readUTF(), raw, in, out);
			} else if (token == 18) {
				put(in.readUTF(), in.readInt(), in, out);
			} else if (token != 20) { // an abort after the end of a get is ignored
				throw new IOException("Unexpected token " + token);
			}
		}
	}

	private boolean checkPassword(DataInputStream in, DataOutputStream out) throws IOException {
		String got = null;
		try {
			if (in.read() == 1)
				got = in.readUTF();
		} catch (SocketTimeoutException e) {
			// the viewer has no password and waits for token 2
		}
		if (password.equals(got)) {
			say("Password accepted");
			return true;
		}
		String message = got == null ? "Password required" : "Wrong password";
		say(message);
		error(out, message);
		return false;
	}

	private void error(DataOutputStream out, String message) throws IOException {
		out.write(0);
		out.writeUTF(message);
		out.flush();
	}

	/** The pending scroll as a copy, then the changed pixels of the rectangle, row by row. */
	private synchronized void frame(DataOutputStream out, int x, int y, int w, int h)
			throws IOException {
		if (scroll > 0 && scroll < H) {
			out.write(4);
			for (int v : new int[] { 0, scroll, W, H - scroll, 0, 0 })
				out.writeInt(v);
			System.arraycopy(sent, scroll * W, sent, 0, (H - scroll) * W);
		}
		scroll = 0;
		out.write(3);
		int x0 = Math.max(x, 0), x1 = Math.min(x + w, W), y1 = Math.min(y + h, H);
		for (int row = Math.max(y, 0); row < y1; row++) {
			int i = row * W + x0, end = row * W + x1;
			while (i < end) {
				if (pixels[i] == sent[i]) {
					i++;
					continue;
				}
				int first = i;
				while (i < end && pixels[i] != sent[i])
					i++;
				out.writeInt(i - first);
				out.writeInt(first);
				out.write(pixels, first, i - first);
				System.arraycopy(pixels, first, sent, first, i - first);
			}
		}
		out.writeInt(0);
	}

	private void list(DataOutputStream out) throws IOException {
		List<File> files = new ArrayList<File>();
		File[] all = folder.listFiles();
		Arrays.sort(all);
		for (File f : all)
			if (f.isFile())
				files.add(f);
		say("List: " + files.size() + " files");
		out.write(21);
		out.writeInt(files.size());
		for (File f : files) {
			out.writeUTF(f.getName());
			out.writeInt((int) f.length());
		}
	}

	/** Sends the file in packets; a 20 arriving meanwhile stops it, and 17 -1 ends it anyway. */
	private void get(String name, InputStream raw, DataInputStream in, DataOutputStream out)
			throws IOException {
		File file = new File(folder, new File(name).getName());
		if (!file.isFile()) {
			say("Get " + name + ": no such file");
			error(out, "File not found: " + name);
			return;
		}
		out.write(16);
		out.flush();
		int total = 0;
		boolean aborted = false;
		InputStream fin = new FileInputStream(file);
		try {
			byte[] buf = new byte[4096];
			for (int n; (n = fin.read(buf)) > 0; total += n) {
				if (raw.available() > 0) {
					int token = in.read();
					if (token != 20)
						throw new IOException("Unexpected token " + token);
					aborted = true;
					break;
				}
				out.write(17);
				out.writeInt(n);
				out.write(buf, 0, n);
				out.flush();
			}
		} finally {
			fin.close();
		}
		out.write(17);
		out.writeInt(-1);
		String line = "Sent: " + name + (aborted ? " (aborted after " : " (") + total + " bytes)";
		say(line);
		write(line);
	}

	/** Writes the packets that follow into the file. */
	private void put(String name, int size, DataInputStream in, DataOutputStream out)
			throws IOException {
		OutputStream fout;
		try {
			fout = new FileOutputStream(new File(folder, new File(name).getName()));
		} catch (IOException e) {
			say("Put " + name + ": " + e.getMessage());
			error(out, "Cannot write " + name + ": " + e.getMessage());
			return;
		}
		out.write(18);
		out.flush();
		int total = 0;
		try {
			while (true) {
				int token = in.read();
				if (token != 19)
					throw new IOException("Unexpected token " + token);
				int n = in.readInt();
				if (n < 0)
					break;
				byte[] buf = new byte[n];
				in.readFully(buf);
				fout.write(buf);
				total += n;
			}
		} finally {
			fout.close();
		}
		String line = "Received: " + name + " (" + total + " of " + size + " bytes)";
		say(line);
		write(line);
	}

	private static boolean printable(char c) {
		return !Character.isISOControl(c) && c != KeyEvent.CHAR_UNDEFINED;
	}

	/** Typing: printable characters go on the current line, Backspace deletes, Return ends it. */
	private synchronized void key(int code, char c) {
		int last = lines.size() - 1;
		String line = lines.get(last);
		if (code == KeyEvent.VK_BACK_SPACE && line.length() > 0)
			lines.set(last, line.substring(0, line.length() - 1));
		else if (code == KeyEvent.VK_ENTER)
			newLine();
		else if (printable(c)) {
			if (metrics.stringWidth(line + c) > W - 2 * MARGIN)
				newLine();
			lines.set(lines.size() - 1, lines.get(lines.size() - 1) + c);
		}
		draw();
	}

	/** Writes a line of its own, leaving an empty line to type on. */
	private synchronized void write(String text) {
		if (lines.get(lines.size() - 1).length() > 0)
			newLine();
		lines.set(lines.size() - 1, text);
		newLine();
		draw();
	}

	/** Starts a line; past the bottom the lines move up, which the viewer gets as a copy. */
	private void newLine() {
		lines.add("");
		if (lines.size() > rows) {
			lines.remove(0);
			scroll += lineHeight;
		}
	}

	private void draw() {
		g.setColor(Color.BLACK);
		g.fillRect(0, 0, W, H);
		g.setColor(Color.WHITE);
		for (int i = 0; i < lines.size(); i++)
			g.drawString(lines.get(i), MARGIN, i * lineHeight + metrics.getAscent());
		notifyAll();
	}

	private static void say(String text) {
		System.out.println("agent: " + text);
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.awt.headless", "true");
		RemoteAgent agent;
		if (args.length == 3 && args[0].equals("listen")) {
			agent = new RemoteAgent(new File(args[2]), null);
			agent.listen(Integer.parseInt(args[1]));
		} else if (args.length == 5 && args[0].equals("connect")) {
			agent = new RemoteAgent(new File(args[4]), args[3]);
			agent.connect(args[1], Integer.parseInt(args[2]));
		} else {
			System.err.println("Usage: RemoteAgent listen PORT FOLDER\n"
					+ "       RemoteAgent connect HOST PORT PASSWORD FOLDER");
			System.exit(2);
			return;
		}
		agent.worker.join();
	}
}
