package buffer;

/**
 * A growable byte buffer kept in a small pool and handed out again after use.
 */
public final class ReusableBuffer {
    public byte[] data = new byte[0];
    public int length;

    /** Makes room for at least capacity bytes; old contents are kept. */
    public byte[] ensureCapacity(int capacity) {
        if (data.length < capacity) {
            byte[] bigger = new byte[Math.max(capacity, data.length * 2)];
            System.arraycopy(data, 0, bigger, 0, length);
            data = bigger;
        }
        return data;
    }

    /** Empties the buffer before it goes back to the pool. */
    public void reset() {
        length = 0;
    }
}
