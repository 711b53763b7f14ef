package picker;

import app.base.LoadingDialog;

/**
 * Callbacks of a picker dialog: an item was picked, then the dialog was confirmed or cancelled.
 */
public interface OnPickListener {
    void onPicked(Object selectedItem);
    void onConfirm(LoadingDialog dialog);
    void onCancel(LoadingDialog dialog);
}
