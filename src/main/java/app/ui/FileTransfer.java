package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The viewer's protocol streams, as the file transfer uses them.
 */
class FileTransfer {

	final DataInputStream input;
	final DataOutputStream output;

	FileTransfer(DataInputStream input, DataOutputStream output) {
		this.input = input;
		this.output = output;
	}

	/** Lee la respuesta; 0 trae el mensaje de error del agente. */
	void expectReply(int token) throws IOException {
		int reply = input.read();
		if (reply == 0) throw new IOException(input.readUTF());
		if (reply != token) throw new IOException("Token no esperado: " + reply);
	}

}
