package app.service;

/**
 * Configuration workaround looked up in ServiceLocator; present only on devices that need it.
 */
public interface ConfigService {
}
