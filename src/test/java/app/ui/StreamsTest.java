/*
 * Checks the byte rules the viewer rests on: InflatingInputStream on hand-built blocks, the round
 * trip through ProtocolOutputStream, Sockets.copyRect on overlapping rectangles, the code page map
 * and how RemoteInputStream closes a get. The read helpers take 7 bytes or one byte per read, so
 * blocks split across reads as on a slow socket.
 */
package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.zip.Deflater;

import org.junit.Test;

/**
 * The block stream, the rectangle move and the code page: the rules the viewer's jobs rest on.
 */
public class StreamsTest {

	static byte[] deflate(byte[] data) {
		Deflater d = new Deflater();
		d.setInput(data);
		d.finish();
		// Input length plus 64 is taken to hold the whole finished stream in one deflate call;
		// only the reported bytes are kept.
		byte[] out = new byte[data.length + 64];
		int n = d.deflate(out);
		byte[] r = new byte[n];
		System.arraycopy(out, 0, r, 0, n);
		return r;
	}

	/** Reads everything, a few bytes at a time. */
	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[7];
		int n;
		while ((n = in.read(b, 0, b.length)) != -1)
			out.write(b, 0, n);
		return out.toByteArray();
	}

	/** Hands out at most one byte per read, as a slow socket may. */
	static InputStream trickle(byte[] data) {
		return new ByteArrayInputStream(data) {
			public synchronized int read(byte[] b, int off, int len) {
				return super.read(b, off, Math.min(len, 1));
			}
		};
	}

	@Test
	public void inflatingStreamReadsStoredAndDeflateBlocksAlsoSplitAcrossReads() throws IOException {
		byte[] text = new byte[3000];
		new Random(1).nextBytes(text);
		for (int i = 0; i < text.length; i += 3) text[i] = 'a';
		byte[] packed = deflate(text);
		ByteArrayOutputStream wire = new ByteArrayOutputStream();
		// The wire holds a stored block of 3, a deflate block (header 0, then the stream) and a
		// stored block of one 0xFF, so 3 + 3000 + 1 bytes are expected.
		wire.write(3);
		wire.write(new byte[] { 1, 2, 3 });
		wire.write(0);
		wire.write(packed);
		wire.write(1);
		wire.write(0xFF);
		ByteArrayOutputStream expected = new ByteArrayOutputStream();
		expected.write(new byte[] { 1, 2, 3 });
		expected.write(text);
		expected.write(0xFF);

		assertArrayEquals(expected.toByteArray(),
				readAll(new InflatingInputStream(new ByteArrayInputStream(wire.toByteArray()))));
		assertArrayEquals(expected.toByteArray(),
				readAll(new InflatingInputStream(trickle(wire.toByteArray()))));
		InflatingInputStream single = new InflatingInputStream(new ByteArrayInputStream(wire.toByteArray()));
		// After the first byte, skipping 2 + 3000 lands on the 0xFF, and -1 repeats once the end
		// is reached.
		assertEquals(1, single.read());
		single.skip(2 + text.length);
		assertEquals(0xFF, single.read());
		assertEquals(-1, single.read());
		assertEquals(-1, single.read());
	}

	@Test
	public void inflatingStreamFailsOnTruncatedDeflateBlock() throws IOException {
		byte[] packed = deflate(new byte[1000]);
		byte[] wire = new byte[packed.length / 2];
		// Half the stream, shifted one place so the array's leading zero is the deflate header;
		// running out early must raise EOFException.
		System.arraycopy(packed, 0, wire, 1, wire.length - 1);
		try {
			readAll(new InflatingInputStream(new ByteArrayInputStream(wire)));
			fail();
		} catch (EOFException expected) {
		}
	}

	@Test
	public void protocolStreamIsReadBackByInflatingStream() throws IOException {
		ByteArrayOutputStream wire = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(new ProtocolOutputStream(wire));
		byte[] big = new byte[20000];
		new Random(2).nextBytes(big);
		out.write(3);
		out.writeInt(-7);
		// This flush has 1 + 4 = 5 bytes, a stored block with header 5 at index 0. The next holds
		// 2 + 7 UTF-8 bytes plus 20000, so header 0 sits at index 6; the last has nothing pending.
		out.flush();
		out.writeUTF("ñandú");
		out.write(big);
		out.flush();
		out.flush();
		// A short flush goes as one stored block, a long one as deflate.
		assertEquals(5, wire.toByteArray()[0]);
		assertEquals(0, wire.toByteArray()[6]);

		DataInputStream in = new DataInputStream(new InflatingInputStream(trickle(wire.toByteArray())));
		assertEquals(3, in.read());
		assertEquals(-7, in.readInt());
		assertEquals("ñandú", in.readUTF());
		byte[] back = new byte[big.length];
		in.readFully(back);
		assertArrayEquals(big, back);
		assertEquals(-1, in.read());
		assertEquals(-1, in.read());
	}

	/** A 4x4 frame with pixel value = index. */
	static byte[] frame() {
		byte[] p = new byte[16];
		for (int i = 0; i < 16; i++) p[i] = (byte) i;
		return p;
	}

	@Test
	public void copyRectMovesOverlappingRectanglesBothWays() {
		byte[] up = frame();
		// 3x3 from (1,1) to (0,0): rows 0 to 2 take 5 6 7, 9 10 11 and 13 14 15, and the last
		// column and row keep their values.
		Sockets.copyRect(up, 4, 4, 1, 1, 3, 3, 0, 0);
		assertArrayEquals(new byte[] { 5, 6, 7, 3, 9, 10, 11, 7, 13, 14, 15, 11, 12, 13, 14, 15 }, up);

		byte[] down = frame();
		// Moving down, rows go bottom-up; top-down would write 0 1 2 into indexes 5 to 7 while
		// source bytes 5 and 6 are still unread.
		Sockets.copyRect(down, 4, 4, 0, 0, 3, 3, 1, 1);
		assertArrayEquals(new byte[] { 0, 1, 2, 3, 4, 0, 1, 2, 8, 4, 5, 6, 12, 8, 9, 10 }, down);
	}

	@Test
	public void codePageMapsAsciiLettersBoxDrawingAndUnlisted() {
		// ASCII passes through, listed codes are mapped, box-drawing codes become '|', '+' and
		// '-', and the unlisted 0x83 comes back unchanged.
		assertEquals('A', CodePageMapper.mapCodePage('A'));
		assertEquals(0xF1, CodePageMapper.mapCodePage(0xA4));
		assertEquals('|', CodePageMapper.mapCodePage(0xB3));
		assertEquals('+', CodePageMapper.mapCodePage(0xDA));
		assertEquals('-', CodePageMapper.mapCodePage(0xC4));
		assertEquals(0x83, CodePageMapper.mapCodePage(0x83));
	}

	/** The agent's answer to a get of "abcde" in two packets, then the token of the next reply. */
	static FileTransfer get(ByteArrayOutputStream viewer) throws IOException {
		ByteArrayOutputStream agent = new ByteArrayOutputStream();
		DataOutputStream a = new DataOutputStream(agent);
		// 16 opens the answer, each packet is 17, an int length and its bytes, 17 with -1 ends the
		// data, and 21 is the next reply's token.
		a.write(16);
		for (String packet : new String[] { "abc", "de" }) {
			a.write(17);
			a.writeInt(packet.length());
			a.writeBytes(packet);
		}
		a.write(17);
		a.writeInt(-1);
		a.write(21);
		return new FileTransfer(new DataInputStream(new ByteArrayInputStream(agent.toByteArray())),
				new DataOutputStream(viewer));
	}

	@Test
	public void remoteInputClosedBeforeTheEndAbortsAndDrains() throws IOException {
		ByteArrayOutputStream viewer = new ByteArrayOutputStream();
		FileTransfer early = get(viewer);
		RemoteInputStream in = new RemoteInputStream(early, new FileEntry("f", 5));
		assertEquals('a', in.read());
		// Closed after one of five bytes: what the viewer sent starts with 16 and ends with 20,
		// and the agent's input is drained up to the 21.
		in.close();
		byte[] sent = viewer.toByteArray();
		assertEquals(16, sent[0]);
		assertEquals(20, sent[sent.length - 1]);
		assertEquals(21, early.input.read());

		viewer.reset();
		FileTransfer whole = get(viewer);
		in = new RemoteInputStream(whole, new FileEntry("f", 5));
		assertEquals("abcde", new String(readAll(in), "UTF-8"));
		in.close();
		// Read to the end and closed: four bytes sent in all, starting with 16, and the 21 is
		// again the next byte.
		assertEquals(16, viewer.toByteArray()[0]);
		assertEquals(4, viewer.size());
		assertEquals(21, whole.input.read());

		// Read exactly the announced size, then closed: the end marker is still taken.
		FileTransfer exact = get(viewer);
		in = new RemoteInputStream(exact, new FileEntry("f", 5));
		new DataInputStream(in).readFully(new byte[5]);
		in.close();
		assertEquals(21, exact.input.read());
	}
}
