package app.ui;

import java.io.IOException;
import java.io.InputStream;

class RemoteInputStream extends InputStream {

	int remaining, total, consumed;
	byte[] buffer = new byte[1];
	final FileTransfer connection;
	
	/**
	 * Sends request 16 with the name and waits for reply 16; total is the announced size that
	 * close checks against.
	 */
	RemoteInputStream(FileTransfer connection, FileEntry e) throws IOException {
		this.connection = connection;
		// Solicita el fichero y espera la confirmación.
		connection.output.write(16);
		connection.output.writeUTF(e.name);
		connection.output.flush();
		total = e.size;
		connection.expectReply(16);
	}

	/** Lee un byte; devuelve -1 al final del fichero. */
	public int read() throws IOException {
		// Masks to 0..255 so a 0xFF byte is not mistaken for end of file.
		return read(buffer, 0, 1) == -1 ? -1 : buffer[0] & 0xff;
	}
	
	/** Lee bytes del paquete actual, pidiendo uno nuevo cuando se agota.
	 * Devuelve -1 al recibir el marcador de fin de fichero. */
	public int read(byte[] b, int off, int len) throws IOException  {
		// Returns at most what is left of the current packet; a length of -1 marks end of file.
		if(remaining == 0) {
			// Ha consumido el paquete actual. Lee un número de bytes a continuación.
			connection.expectReply(17);
			remaining = connection.input.readInt();
		}
		if(remaining == -1) return -1;
		if(len > remaining) len = remaining;
		int n = connection.input.read(b, off, len);
		remaining -= n;
		consumed += n;
		return n;
	}

	/** Cierra el flujo; si quedan datos por leer aborta la transferencia. */
	public void close() throws IOException {
		// Sends 20 if data is left, then drains to the end marker so the connection stays in step
		// for the next command.
		if(consumed < total) {
			// No se han leído todos los datos del fichero: pide abortar.
			connection.output.write(20);
			connection.output.flush();
		}
		// Drena los datos pendientes hasta el marcador de fin.
		byte[] buf = new byte[512];
		while(read(buf, 0, buf.length) != -1);
	}

}
