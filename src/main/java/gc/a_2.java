package gc;

/**
 * An open-addressing hash set (linear probing) of the resources of a
 * {@code kc.CompositeDisposable}. Its owner sets the table up: {@link #a} is the mask (capacity - 1),
 * {@link #c} the size at which the table grows, {@link #d} the slot array (null = empty).
 */
public final class a_2 {
    /** Capacity - 1 (the capacity is a power of two). */
    public int a;
    /** Number of elements. */
    public int b;
    /** Size at which the table doubles (capacity * 0.75). */
    public int c;
    /** The slots. */
    public Object[] d;

    private static int mix(int x) {
        int h = x * -1640531527;
        return h ^ (h >>> 16);
    }

    /** Adds value; false if it was there already. */
    public boolean a(Object value) {
        Object[] keys = d;
        int mask = a;
        int pos = mix(value.hashCode()) & mask;
        Object current = keys[pos];
        while (current != null) {
            if (current.equals(value)) {
                return false;
            }
            pos = (pos + 1) & mask;
            current = keys[pos];
        }
        keys[pos] = value;
        if (++b >= c) {
            rehash();
        }
        return true;
    }

    private void rehash() {
        Object[] old = d;
        int capacity = old.length << 1;
        int mask = capacity - 1;
        Object[] keys = new Object[capacity];
        for (Object value : old) {
            if (value != null) {
                int pos = mix(value.hashCode()) & mask;
                while (keys[pos] != null) {
                    pos = (pos + 1) & mask;
                }
                keys[pos] = value;
            }
        }
        a = mask;
        c = (int) (capacity * 0.75f);
        d = keys;
    }

    /**
     * Empties slot pos of keys (a table with mask) and moves the following entries of its probe
     * run back, so that every element stays reachable from its home slot.
     */
    public void d(int pos, int mask, Object[] keys) {
        b--;
        for (;;) {
            int last = pos;
            pos = (pos + 1) & mask;
            Object current;
            for (;;) {
                current = keys[pos];
                if (current == null) {
                    keys[last] = null;
                    return;
                }
                int home = mix(current.hashCode()) & mask;
                // current may move to last only if its home slot is not within (last, pos].
                boolean stays = last <= pos ? (last < home && home <= pos) : (last < home || home <= pos);
                if (!stays) {
                    break;
                }
                pos = (pos + 1) & mask;
            }
            keys[last] = current;
        }
    }
}
