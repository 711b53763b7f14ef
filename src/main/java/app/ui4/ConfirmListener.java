/*
 * Pairs a confirm callback with a cancel callback in one listener.
 */
package app.ui4;

public interface ConfirmListener {
    void onConfirm();
    void onCancel();
}
