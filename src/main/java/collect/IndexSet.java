package collect;

import java.util.BitSet;

/** A set of small non-negative indexes (for example the tasks already placed by a sort). */
public class IndexSet {
    private final BitSet bits;

    public IndexSet(int capacity) {
        bits = new BitSet(Math.max(capacity, 0));
    }

    /** Adds index; true when it was not in the set yet. */
    public boolean add(int index) {
        boolean had = bits.get(index);
        bits.set(index);
        return !had;
    }

    public boolean contains(int index) {
        return bits.get(index);
    }

    public boolean remove(int index) {
        boolean had = bits.get(index);
        bits.clear(index);
        return had;
    }

    public int size() {
        return bits.cardinality();
    }

    public boolean isEmpty() {
        return bits.isEmpty();
    }

    public void clear() {
        bits.clear();
    }
}
