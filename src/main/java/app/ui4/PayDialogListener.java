package app.ui4;

import app.base.LoadingDialog;

/**
 * Called when a payment way is picked in the pay dialog; the dialog is passed so the
 * listener can show progress in it or dismiss it.
 */
public interface PayDialogListener {
    void onPaySelected(LoadingDialog loadingDialog);

    /** Called when the pay dialog is confirmed. */
    void onSuccess(LoadingDialog loadingDialog);
}
