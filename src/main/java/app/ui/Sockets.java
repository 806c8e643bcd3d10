package app.ui;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Socket helpers of the viewer, and the move of a rectangle inside a frame.
 */
class Sockets {

	/** Listens on the port, on every address. */
	static ServerSocket createServerSocket(int port) throws IOException {
		return new ServerSocket(port);
	}

	/** Waits for the next connection. */
	static Socket accept(ServerSocket serverSocket) throws IOException {
		Socket sock = serverSocket.accept();
		sock.setTcpNoDelay(true);
		return sock;
	}

	static Socket connect(String host, int port) throws IOException {
		Socket sock = new Socket(host, port);
		sock.setTcpNoDelay(true);
		return sock;
	}

	/**
	 * Copies the width x height rectangle at (sx, sy) to (dx, dy) in a frame of one byte per
	 * pixel. Rows are taken bottom-up when the destination lies below the source, and each row
	 * goes through arraycopy, so overlapping rectangles move correctly both ways.
	 */
	static void copyRect(byte[] pixels, int frameWidth, int frameHeight,
			int sx, int sy, int width, int height, int dx, int dy) {
		boolean down = dy > sy;
		for (int i = 0; i < height; i++) {
			int row = down ? height - 1 - i : i;
			System.arraycopy(pixels, (sy + row) * frameWidth + sx,
					pixels, (dy + row) * frameWidth + dx, width);
		}
	}

}
