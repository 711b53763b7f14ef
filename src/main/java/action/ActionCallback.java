package action;

import app.base.LoadingDialog;

/**
 * Called when the action asked for in a dialog is confirmed.
 */
public interface ActionCallback {
    void onSuccess(LoadingDialog dialog);
}
