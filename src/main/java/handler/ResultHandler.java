package handler;

import app.base.LoadingDialog;

/**
 * Called when a result dialog is confirmed.
 */
public interface ResultHandler {
    void onSuccess(LoadingDialog dialog);
}
