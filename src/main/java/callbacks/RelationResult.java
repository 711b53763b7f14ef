package callbacks;

import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

import actionbar.ToolbarActionBar;

/**
 * Menu presenter callback of an action bar, told apart by {@link #kind}. 2: the action menu of a
 * {@link ToolbarActionBar}: the window callback is told when the action bar's menu panel
 * (feature 108) opens a sub menu and when it closes.
 */
public final class RelationResult implements MenuPresenter.Callback {
    /** Window feature id of the support action bar's menu panel. */
    public static final int FEATURE_SUPPORT_ACTION_BAR = 108;

    public final int kind;
    public final Object owner;
    private boolean closingActionMenu;

    public RelationResult(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder subMenu) {
        Window.Callback callback = ((ToolbarActionBar) owner).windowCallback;
        callback.onMenuOpened(FEATURE_SUPPORT_ACTION_BAR, subMenu);
        return true;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // Closing may run again from inside the callback; report it once.
        if (closingActionMenu) {
            return;
        }
        closingActionMenu = true;
        ToolbarActionBar bar = (ToolbarActionBar) owner;
        bar.wrapper.dismissPopupMenus();
        bar.windowCallback.onPanelClosed(FEATURE_SUPPORT_ACTION_BAR, menu);
        closingActionMenu = false;
    }
}
