package app.collections;

/**
 * A hash table kept in parallel arrays, as the iterators in {@code app.view.HashMapIterator} walk
 * it: slot {@code i} holds an entry when {@code getPresenceArray()[i] >= 0}.
 */
public interface HashStorage {

    /** Number of slots in use so far (occupied or removed); iteration stops here. */
    int getLength();

    /** Per slot: the entry's hash index when occupied, a negative value when empty or removed. */
    int[] getPresenceArray();

    /** Count of structural changes, so iterators can detect concurrent modification. */
    int getModCount();

    /** Throws {@link UnsupportedOperationException} when the table has been made read-only. */
    void checkIsMutable();

    /** Removes the entry held in slot {@code index}. */
    void removeAt(int index);
}
