/*
 * Adapts a Toolbar to the ActionBar contract through a ToolbarWidgetWrapper built in the
 * constructor. ensureMenu installs the menu callbacks lazily, and performMenuShortcut calls it
 * before using the menu. Showing the overflow menu can be deferred: postShowOverflowMenu posts a
 * shared runner to the toolbar's next animation frame, and cancelShowOverflowMenu removes that
 * same runner.
 */
package actionbar;

import android.content.Context;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ToolbarWidgetWrapper;
import androidx.core.view.ViewCompat;

import com.galbetia.wnl.astrology.ui.DispatchCallback;
import com.galbetia.wnl.astrology.ui.LoadMoreListener;
import com.galbetia.wnl.astrology.ui.MultiActionHandler;

import app.almanac3.UiTaskRunner;

import java.util.ArrayList;

/**
 * {@link ActionBar}的基本实现，基于工具栏控件。
 */
public final class ToolbarActionBar extends ActionBar {
    public final ToolbarWidgetWrapper wrapper;
    public final android.view.Window.Callback windowCallback;
    public final ArrayList actions = new ArrayList<>();
    /**
     * One instance is used for both posting and cancelling, because removeCallbacks matches the
     * exact Runnable object.
     */
    public final UiTaskRunner showOverflowRunnable = new UiTaskRunner(6, this);
    /**
     * Becomes true when ensureMenu first installs the menu callbacks, so they are installed only
     * once.
     */
    public boolean menuCreated;
    public final MultiActionHandler menuListener;
    public boolean menuPrepared;
    /**
     * Last focus state passed to onWindowFocusChanged; it starts false.
     */
    public boolean windowFocused;

    public ToolbarActionBar(Toolbar toolbar, CharSequence title, android.view.Window.Callback windowCallback) {
        DispatchCallback menuItemListener = new DispatchCallback(10, this);
        wrapper = new ToolbarWidgetWrapper(toolbar, false);
        // Throws NullPointerException on a null callback, before the callback is stored or handed
        // to the wrapper.
        windowCallback.getClass();
        this.windowCallback = windowCallback;
        wrapper.setWindowCallback(windowCallback);
        toolbar.setOnMenuItemClickListener(menuItemListener);
        // Same rule as setWindowTitle: the title is kept only while no title was set from the
        // layout, and reaches the toolbar only while display option bit 8 (show title) is on.
        wrapper.setWindowTitle(title);

        menuListener = new MultiActionHandler(8, this);
    }

    @Override
    public final boolean hideOverflowMenu() {
        return wrapper.hideOverflowMenu();
    }

    @Override
    public final boolean collapseActionView() {
        ToolbarWidgetWrapper wrapper = this.wrapper;
        // Reports true only when there was an expanded action view to collapse.
        if (wrapper.hasExpandedActionView()) {
            wrapper.collapseActionView();
            return true;
        }
        return false;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // A repeated notification with an unchanged focus state returns without any effect.
        if (hasFocus == windowFocused) {
            return;
        }
        windowFocused = hasFocus;
        ArrayList actions = this.actions;
        if (actions.size() > 0) {
            actions.get(0).getClass();
            throw new ClassCastException();
        }
    }

    @Override
    public final int getDisplayOptions() {
        return wrapper.getDisplayOptions();
    }

    @Override
    public final Context getContext() {
        return wrapper.getContext();
    }

    @Override
    public final boolean postShowOverflowMenu() {
        ToolbarWidgetWrapper wrapper = this.wrapper;
        View view = wrapper.getViewGroup();
        UiTaskRunner runnable = showOverflowRunnable;
        // Removing any pending post first keeps at most one queued run, so two calls in the same
        // frame still run the runner once.
        view.removeCallbacks(runnable);
        View toolbar = wrapper.getViewGroup();
        // The runner runs on the toolbar's next animation frame rather than now, yet the method
        // reports true at once.
        ViewCompat.postOnAnimation(toolbar, runnable);
        return true;
    }

    @Override
    public final void dismissPopupMenus() {
    }

    @Override
    public final void cancelShowOverflowMenu() {
        ToolbarWidgetWrapper wrapper = this.wrapper;
        // This removes only a post that is still pending; once the runner has run, it has no
        // effect.
        wrapper.getViewGroup().removeCallbacks(showOverflowRunnable);
    }

    @Override
    public final boolean performMenuShortcut(int keyCode, KeyEvent keyEvent) {
        // The menu callbacks are installed on first use. A null menu means no shortcut can match,
        // so false is returned.
        Menu menu = ensureMenu();
        if (menu != null) {
            // Without an event, the virtual keyboard is used. Qwerty mode stays on unless that
            // keyboard is numeric.
            menu.setQwertyMode(KeyCharacterMap.load(keyEvent != null ? keyEvent.getDeviceId() : KeyCharacterMap.VIRTUAL_KEYBOARD).getKeyboardType() != KeyCharacterMap.NUMERIC);
            return menu.performShortcut(keyCode, keyEvent, 0);
        }
        return false;
    }

    @Override
    public final boolean onKeyUp(KeyEvent keyEvent) {
        // The event is reported as handled whatever its action.
        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
            // Only ACTION_UP opens the overflow menu, and it does so at once through the wrapper
            // rather than by posting the runner.
            showOverflowMenu();
        }
        return true;
    }

    @Override
    public final boolean showOverflowMenu() {
        return wrapper.showOverflowMenu();
    }

    @Override
    public final void setHomeButtonEnabled(boolean flag) {
    }

    @Override
    public final void hideTitle() {
        ToolbarWidgetWrapper wrapper = this.wrapper;
        int flags = wrapper.getDisplayOptions();
        // Clears only the value-8 bit and leaves every other option as it was; for example,
        // options 13 become 5.
        flags = flags & ~8;
        wrapper.setDisplayOptions(flags);
    }

    @Override
    public final void setHomeAsUpEnabled(boolean enabled) {
    }

    @Override
    public final void setWindowTitle(CharSequence cs) {
        ToolbarWidgetWrapper wrapper = this.wrapper;
        // While the title came from the layout, new window titles are dropped entirely.
        wrapper.setWindowTitle(cs);
    }

    /**
     * Installs the two menu callbacks on the wrapper the first time it runs, then returns the
     * wrapper's menu on every call. Later calls skip the installation because menuCreated stays
     * true.
     */
    public final Menu ensureMenu() {
        boolean created = menuCreated;
        ToolbarWidgetWrapper wrapper = this.wrapper;
        if (!created) {
            callbacks.RelationResult callbackA = new callbacks.RelationResult(2, this);
            LoadMoreListener callbackB = new LoadMoreListener(9, this);
            wrapper.setMenuCallbacks(callbackA, callbackB);
            menuCreated = true;
        }
        return wrapper.getMenu();
    }
}
