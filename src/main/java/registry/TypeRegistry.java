package registry;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide registry of single instances keyed by their type. An instance is registered with
 * {@link #put(Class, Object)} and looked up with {@link #get(Class)}; an unregistered type gives
 * {@code null}.
 */
public final class TypeRegistry {

    /** The shared registry. */
    public static final TypeRegistry instance = new TypeRegistry();

    private final Map<Class<?>, Object> entries = new HashMap<>();

    /** Registers value under type, replacing an earlier one; returns the earlier value or null. */
    public synchronized <T> T put(Class<T> type, T value) {
        return type.cast(entries.put(type, value));
    }

    /** The instance registered under type, or null when none was registered. */
    public synchronized <T> T get(Class<T> type) {
        return type.cast(entries.get(type));
    }

    /** Removes the instance registered under type. */
    public synchronized void remove(Class<?> type) {
        entries.remove(type);
    }
}
