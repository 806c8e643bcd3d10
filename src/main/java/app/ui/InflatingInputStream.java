package app.ui;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Reads a stream of blocks, each preceded by a one-byte header. A header of 1 to 255 means that
 * many stored bytes follow. A header of 0 means a deflate stream follows.
 */
public final class InflatingInputStream extends InputStream {

	private final InputStream source;
	private final Inflater inflater = new Inflater();

	private int remaining;
	private int bufEnd;
	private int bufPos;
	private int consumed;

	private boolean closed;

	private final byte[] singleByte = new byte[1];
	private final byte[] buffer = new byte[8192];

public InflatingInputStream(final InputStream in) {
	source = in;
}

@Override
public int read() throws IOException {
	// Masking with 0xff maps the byte to 0..255, so a 0xFF byte is not confused with the -1 end
	// marker.
	return read(singleByte, 0, 1) == -1 ? -1 : singleByte[0] & 0xff;
}

@Override
public int read(final byte[] dest, final int off, final int len) throws IOException {
	if (len == 0)
		return 0;

	/*
	 * Tenemos dos bloques, comprimido y descomprimido, que se van alternando. El objetivo es leer bloques descomprimidos.
	 * Si aún queda algo por leer en el bloque actual, empezamos por ahí.
	 */
	if (remaining == 0 && nextBlock())
		return -1;

	/*
	 * Intentamos leer algo del bloque actual. Si no hay nada que leer, o el bloque
	 * al que toca es comprimido, vamos al siguiente bloque. Si no hay más bloques, hemos
	 * llegado al final del fichero.
	 */
	int bytes = readChunk(dest, off, len);

	if (bytes == -1) {
		// The current block ended, so move to the next header and try once more. End of data at
		// either step means end of stream.
		if (nextBlock() || (bytes = readChunk(dest, off, len)) == -1)
			return -1;
	}

	// In a compressed block remaining is 0 and goes negative here, which is why nextBlock asserts
	// <= 0.
	remaining -= bytes;
	return bytes;
}

/**
 * Lee la cabecera del siguiente bloque: la longitud del bloque sin comprimir, o 0 si es comprimido.
 */
private boolean nextBlock() throws IOException {
	assert remaining <= 0;

	// Cleared first, so after the end a further read looks for a header again and gets -1 again.
	remaining = 0;
	if (bufPos == bufEnd && refillBuffer())
		return true;

	remaining = buffer[bufPos] & 0xff;
	bufPos++;
	return false;
}

/**
 * @return -1 al terminar el bloque actual o el fichero. De lo contrario, el número de bytes leídos.
 */
private int readChunk(final byte[] dest, final int off, final int len) throws IOException {
	return remaining > 0 ? readStored(dest, off, len) : inflateInto(dest, off, len);
}

private int readStored(final byte[] dest, final int off, final int len) throws IOException {
	if (bufPos == bufEnd && refillBuffer())
		/* Esto sólo puede ocurrir si hay algún fichero defectuoso. */
		return -1;

	final int num = Math.min(Math.min(len, remaining), bufEnd - bufPos);
	System.arraycopy(buffer, bufPos, dest, off, num);
	bufPos += num;
	return num;
}

private int inflateInto(final byte[] dest, final int off, final int len) throws IOException {
	try {
		int num;

		while ((num = inflater.inflate(dest, off, len)) == 0) {
			if (inflater.finished() || inflater.needsDictionary()) {
				resetInflater();
				return -1;
			} else if (inflater.needsInput())
				fillInput();
		}

		return num;
	} catch (final DataFormatException e) {
		// Only the message text is kept, not the cause.
		throw new IOException(e.toString());
	}
}

private void resetInflater() {
	// Hands back input given to the inflater but not used. For example, 512 bytes fed and 300 used
	// moves bufPos back 212.
	bufPos -= consumed - inflater.getTotalIn();
	inflater.reset();
	consumed = 0;
}

private void fillInput() throws IOException {
	if (bufPos == bufEnd && refillBuffer())
		throw new EOFException("Fin de fichero inesperado.");

	// Feeds at most 512 bytes per call.
	final int num = Math.min(512, bufEnd - bufPos);
	inflater.setInput(buffer, bufPos, num);
	consumed += num;
	bufPos += num;
}

private boolean refillBuffer() throws IOException {
	bufPos = 0;
	// An empty buffer at the end, so a later call finds it empty and asks the source again.
	bufEnd = Math.max(0, source.read(buffer, 0, buffer.length));
	return bufEnd == 0;
}

@Override
public void close() throws IOException {
	// The flag makes repeated close calls do nothing.
	if (!closed) {
		inflater.end();
		source.close();
		closed = true;
	}
}
}
