package selectorlisteners;

/**
 * Receives the outcome of a permission request of the media selector.
 */
public interface PermissionResultListener {
    void onPermissionResult(Object args);
}
