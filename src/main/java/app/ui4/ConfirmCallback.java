package app.ui4;

/**
 * Called when the user confirms a dialog.
 */
public interface ConfirmCallback {
    void onConfirm();
}
