package app.ui;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.Deflater;

/**
 * Writes the block stream that <code>InflatingInputStream</code> reads. Data is buffered and sent
 * on flush: up to 255 bytes as one stored block (a header of 1 to 255, then the bytes), more as
 * one deflate stream (a header of 0, then the complete stream).
 */
public final class ProtocolOutputStream extends OutputStream {

	private final OutputStream target;
	private final ByteBuffer pending = new ByteBuffer(1024);
	private final Deflater deflater = new Deflater();
	private final byte[] chunk = new byte[8192];

public ProtocolOutputStream(final OutputStream out) {
	target = out;
}

@Override
public void write(final int b) {
	pending.write(b);
}

@Override
public void write(final byte[] b, final int off, final int len) {
	pending.write(b, off, len);
}

@Override
public void flush() throws IOException {
	final int len = pending.size();
	if (len > 0 && len <= 255) {
		target.write(len);
		target.write(pending.getBuffer(), 0, len);
	} else if (len > 255) {
		target.write(0);
		deflater.setInput(pending.getBuffer(), 0, len);
		deflater.finish();
		while (!deflater.finished())
			target.write(chunk, 0, deflater.deflate(chunk));
		deflater.reset();
	}
	pending.reset();
	target.flush();
}

@Override
public void close() throws IOException {
	try {
		flush();
	} finally {
		deflater.end();
		target.close();
	}
}
}
