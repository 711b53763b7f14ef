package result;

/**
 * Receives the value set by a dialog once it is accepted.
 */
public interface PermissionResultCallback {
    void onTextSet(Object value);
}
