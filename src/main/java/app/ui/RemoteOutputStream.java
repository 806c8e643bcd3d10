package app.ui;

import java.io.IOException;
import java.io.OutputStream;

class RemoteOutputStream extends OutputStream {

	byte[] buffer = new byte[1];
	final FileTransfer connection;
	
	/**
	 * Sends 18 with the name and size, then waits for reply 18 before any data.
	 */
	RemoteOutputStream(FileTransfer connection, FileEntry e) throws IOException {
		this.connection = connection;
		// Anuncia el fichero y su tamaño y espera la confirmación.
		connection.output.write(18);
		connection.output.writeUTF(e.name);
		connection.output.writeInt(e.size);
		connection.output.flush();
		connection.expectReply(18);
	}
		
	/** Escribe un byte como un paquete de longitud uno. */
	public void write(int b) throws IOException {
		buffer[0] = (byte) (b & 0xff);
		write(buffer, 0, 1);
	}

	/** Envía <code>len</code> bytes como un paquete precedido de su longitud. */
	public void write(byte[] b, int off, int len) throws IOException {
		// Empty writes send nothing; a length of -1 is reserved for the end marker sent by close.
		if(len == 0) return;
		connection.output.write(19);
		connection.output.writeInt(len);
		connection.output.write(b, off, len);
	}
	
	/** Envía el marcador de fin de fichero. */
	public void close() throws IOException {
		// Only close flushes, so earlier packets may wait in the output buffer until now.
		connection.output.write(19);
		connection.output.writeInt(-1);
		connection.output.flush();
	}

}
