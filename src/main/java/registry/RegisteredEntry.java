package registry;

/**
 * An object that registers itself in {@link TypeRegistry#instance} under its own type, so that
 * other code can fetch the one live instance with {@code TypeRegistry.instance.get(type)}.
 */
public interface RegisteredEntry {
}
