package source;

/**
 * Loads the value for a key (synchronously; callers wrap it in a finished future).
 */
public interface ValueSource {
    Object load(Object key);
}
