package service;

/**
 * Workaround looked up in ServiceLocator; present only on devices that need it.
 */
public interface ChargeCallback {
}
