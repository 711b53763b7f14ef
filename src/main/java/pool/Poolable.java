package pool;

/**
 * A pool key (for example a size and config pair) that is itself pooled: offer hands it back to
 * its key pool once a map no longer needs it.
 */
public interface Poolable {
    void offer();
}
