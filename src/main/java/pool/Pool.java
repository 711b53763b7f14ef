package pool;

/**
 * A pool of reusable objects: acquire takes one (or makes a new one), release hands it back and
 * returns false when the pool is full.
 */
public interface Pool {
    Object acquire();
    boolean release(Object instance);
}
