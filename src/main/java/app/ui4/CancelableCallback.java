/*
 * Two-way result callback: onConfirm for acceptance and onCancel for dismissal.
 */
package app.ui4;

public interface CancelableCallback {
    void onConfirm();

    void onCancel();
}
