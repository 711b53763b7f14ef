package menu;

import app.base.LoadingDialog;

/**
 * Called when a menu item asks to open the VIP page.
 */
public interface MenuCallback {
    void onOpenVipPage(LoadingDialog dialog);
}
