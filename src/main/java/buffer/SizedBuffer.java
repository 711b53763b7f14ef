package buffer;

import java.util.ArrayDeque;

/**
 * A buffer that keeps at most {@link #capacity} items: adding to a full buffer drops the oldest.
 */
public final class SizedBuffer<T> {
    public final int capacity;
    private final ArrayDeque<T> items;

    public SizedBuffer(int capacity) {
        if (capacity <= 0) {
            throw new IllegalArgumentException("capacity > 0 required but it was " + capacity);
        }
        this.capacity = capacity;
        this.items = new ArrayDeque<>(capacity);
    }

    public synchronized void add(T item) {
        if (items.size() == capacity) {
            items.pollFirst();
        }
        items.addLast(item);
    }

    public synchronized T latest() {
        return items.peekLast();
    }

    public synchronized int size() {
        return items.size();
    }

    public synchronized void clear() {
        items.clear();
    }
}
