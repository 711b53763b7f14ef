/*
 * Callback with a single onConfirm method, invoked to signal confirmation.
 */
package app.ui4;

public interface ActionCallback {
    void onConfirm();
}
