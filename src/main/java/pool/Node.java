package pool;

import java.util.ArrayList;

/**
 * Entry of a grouped linked map: all values stored under one key, in a circular doubly linked
 * list ordered by last use. A new node links to itself until it is put into the list.
 */
public class Node {
    public final Poolable key;
    public ArrayList values;
    public Node next;
    public Node prev;

    public Node(Poolable key) {
        this.key = key;
        this.next = this;
        this.prev = this;
    }

    /** Removes and returns the most recently added value, or null when there is none. */
    public Object removeLast() {
        int size = size();
        return size > 0 ? values.remove(size - 1) : null;
    }

    public int size() {
        return values != null ? values.size() : 0;
    }

    public void add(Object value) {
        if (values == null) {
            values = new ArrayList();
        }
        values.add(value);
    }
}
