package app.service;

/**
 * Workaround looked up by type in a quirk list; present only on devices that need it.
 */
public interface ServiceKey {
}
