/*
 * Adapts a ByteBuffer to the OutputStream API, so stream writers fill the buffer from its current
 * position. Writes never grow the buffer. A write that does not fit throws EOFException and puts
 * nothing, so the position moves only when the whole write succeeds.
 */
package app.camera;

import java.io.EOFException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public final class ByteBufferOutputStream extends OutputStream {

    /**
     * Shared with the caller. Each successful write advances its position by the bytes written,
     * and the caller reads them back from there.
     */
    public final ByteBuffer buffer;

    public ByteBufferOutputStream(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    @Override
    public final void write(int i) throws EOFException {
        ByteBuffer byteBuffer = this.buffer;
        if (byteBuffer.hasRemaining()) {
            byteBuffer.put((byte) i);
            return;
        }
        throw new EOFException("Output ByteBuffer has no bytes remaining.");
    }

    @Override
    public final void write(byte[] bytes, int offset, int length) throws EOFException {
        // Throws NullPointerException on a null array before any bounds check runs.
        bytes.getClass();
        if (offset < 0 || offset > bytes.length || length < 0) {
            throw new IndexOutOfBoundsException();
        }
        int end = offset + length;
        // end < 0 catches int overflow of offset + length. For example, offset 1 with length
        // Integer.MAX_VALUE wraps to a negative end and is rejected.
        if (end <= bytes.length && end >= 0) {
            if (length != 0) {
                ByteBuffer byteBuffer = this.buffer;
                // Checked up front so a partial write never happens, and the caller gets
                // EOFException rather than the BufferOverflowException that ByteBuffer.put would
                // throw.
                if (byteBuffer.remaining() >= length) {
                    byteBuffer.put(bytes, offset, length);
                    return;
                }
                throw new EOFException("Output ByteBuffer has insufficient bytes remaining.");
            }
            return;
        }
        throw new IndexOutOfBoundsException();
    }
}
