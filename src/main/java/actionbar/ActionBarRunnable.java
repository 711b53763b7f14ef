/*
 * Deferred task that opens one of a ToolbarHost's two menus as a popup for a given target view and
 * anchor view.
 */
package actionbar;

import android.view.View;

public final class ActionBarRunnable implements Runnable {
    public final ToolbarHost owner;
    public final View targetView;
    public final View anchorView;
    public final int kind;

    public ActionBarRunnable(ToolbarHost toolbarHost, View targetView, View anchorView, int kind) {
        this.kind = kind;
        owner = toolbarHost;
        this.targetView = targetView;
        this.anchorView = anchorView;
    }

    @Override
    public final void run() {
        // Only kind 0 picks primaryMenu, and every other value picks secondaryMenu. The menu field
        // is read when the task runs, not when it is built.
        switch (kind) {
            case 0:
                ToolbarHost.showPopup(owner.primaryMenu, targetView, anchorView);
                return;
            default:
                ToolbarHost.showPopup(owner.secondaryMenu, targetView, anchorView);
        }
    }
}
