/*
 * Watches global layout passes for changes in soft-keyboard height and shifts a popup to match.
 * Each pass reads the height from the window and compares it with the value kept in a one-element
 * array. Only a change does any work, and the new height is then stored. A height of zero posts
 * one task and clears hasMoveUp. A nonzero height records the height, posts another task and sets
 * hasMoveUp, unless the popup is a PartShadowPopupView that is already showing.
 */
package app.ui.layout;

import android.view.ViewTreeObserver;
import android.view.Window;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.galbetia.wnl.astrology.ui.MultiCallback2;

import app.almanac3.UiTaskRunner;

import popup.task.PopupLifecycleTask;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Window window;

    // Holds the last keyboard height seen, so only changes are handled
    public final int[] lastHeight;

    /**
     * Its target must be a BasePopupView, because onGlobalLayout casts it without a check.
     */
    public final MultiCallback2 callbackTask;

    public KeyboardVisibilityListener(Window window, int[] lastHeight, MultiCallback2 callbackTask) {
        this.window = window;
        this.lastHeight = lastHeight;
        this.callbackTask = callbackTask;
    }

    @Override
    public final void onGlobalLayout() {
        int height = KeyboardHeightUtil.getKeyboardHeight(this.window);
        int[] lastHeight = this.lastHeight;
        // Example: the height goes from 0 to 800, so the nonzero branch runs and 800 is stored. A
        // later pass at 800 does nothing.
        if (lastHeight[0] != height) {
            MultiCallback2 task = this.callbackTask;
            BasePopupView basePopupView = (BasePopupView) task.target;
            if (height == 0) {
                basePopupView.post(new UiTaskRunner(14, task));
                basePopupView.hasMoveUp = false;
            } else if (!(basePopupView instanceof PartShadowPopupView) || basePopupView.popupStatus != com.lxj.xpopup.enums.PopupStatus.Showing) {
                KeyboardHelper.keyboardHeight = height;
                basePopupView.post(new PopupLifecycleTask(basePopupView, 6));
                basePopupView.hasMoveUp = true;
            }
            // Updated even when a partial-shadow popup that is already showing skipped the nonzero
            // branch, so the same height is not handled again.
            lastHeight[0] = height;
        }
    }
}
