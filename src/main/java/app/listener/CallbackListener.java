package app.listener;

import app.base.LoadingDialog;

/**
 * Called when the positive button of a dialog is pressed.
 */
public interface CallbackListener {
    void onPositiveClick(LoadingDialog dialog);
}
