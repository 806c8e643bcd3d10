/*
 * Byte output stream that also hands out its internal array directly; only its first size() bytes
 * hold written data.
 */
package app.ui;

import java.io.ByteArrayOutputStream;

/**
*** Byte buffer class.
**/

public final class ByteBuffer
    extends ByteArrayOutputStream
{

    public ByteBuffer()
    {
        super();
    }

    public ByteBuffer(int size)
    {
        super(size);
    }

    public byte[] getBuffer()
    {
        return this.buf;
    }

}
