package app.service;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide registry of optional services and device workarounds, looked up by their type.
 * A type nobody registered gives null, which callers read as "not needed on this device".
 */
public final class ServiceLocator {
    public static final ServiceLocator instance = new ServiceLocator();

    private final ConcurrentHashMap<Class<?>, Object> services = new ConcurrentHashMap<>();

    public <T> void register(Class<T> type, T service) {
        if (service == null) {
            services.remove(type);
        } else {
            services.put(type, service);
        }
    }

    public Object get(Class<?> type) {
        return services.get(type);
    }

    public Object getService(Class<?> type) {
        return get(type);
    }

    public boolean contains(Class<?> type) {
        return services.containsKey(type);
    }
}
