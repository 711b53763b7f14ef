package app.provider;

/**
 * Supplies an instance on demand (a lazily made value, a factory).
 */
public interface InstanceProvider {
    Object get();
}
