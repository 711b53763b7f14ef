package app.listener;

import app.base.LoadingDialog;

/**
 * Called with the dialog when its positive button is pressed.
 */
public interface CallbackListener {
    void onSuccess(LoadingDialog dialog);
}
