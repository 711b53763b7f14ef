package listeners;

import app.base.LoadingDialog;

/**
 * Buttons of a confirm dialog.
 */
public interface DialogButtonListener {
    void onConfirm(LoadingDialog dialog);
    void onCancel(LoadingDialog dialog);
}
