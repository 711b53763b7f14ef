package menu;

import app.base.LoadingDialog;

/**
 * Called with the dialog when its confirm button is pressed (for example to open the VIP page).
 */
public interface MenuCallback {
    void onSuccess(LoadingDialog dialog);
}
