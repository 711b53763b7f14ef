package app.ui4;

/**
 * Called when a dialog is cancelled.
 */
public interface CancelCallback {
    void onCancel();
}
