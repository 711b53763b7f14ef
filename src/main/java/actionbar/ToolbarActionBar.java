package actionbar;

import android.content.Context;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.a3_2;

import app.view.ViewPoster;
import app.view.ViewUtils;

import com.galbetia.wnl.astrology.ui.DispatchCallback;
import com.galbetia.wnl.astrology.ui.LoadMoreListener;
import com.galbetia.wnl.astrology.ui.MultiActionHandler;

import app.almanac3.UiTaskRunner;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * {@link ActionBar}的基本实现，基于工具栏控件。
 */
public final class ToolbarActionBar extends ActionBar {
    public final a3_2 wrapper;
    public final WindowCallback windowCallback;
    public final ArrayList actions = new ArrayList<>();
    public final UiTaskRunner showOverflowRunnable = new UiTaskRunner(6, this);
    public boolean menuCreated;
    public final MultiActionHandler menuListener;
    public boolean menuPrepared;
    public boolean windowFocused;

    public ToolbarActionBar(Toolbar toolbar, CharSequence title, WindowCallback windowCallback) {
        DispatchCallback menuItemListener = new DispatchCallback(10, this);
        wrapper = new a3_2(toolbar, false);
        // Throws NullPointerException for a null windowCallback before it is stored or registered.
        windowCallback.getClass();
        this.windowCallback = windowCallback;
        wrapper.k = windowCallback;
        toolbar.setOnMenuItemClickListener(menuItemListener);
        // Same rule as setWindowTitle: the title is kept only while wrapper.g is false. It reaches
        // the toolbar only while display option bit 8 is on.
        if (!wrapper.g) {
            wrapper.h = title;
            if ((wrapper.b & 8) != 0) {
                Toolbar bar = wrapper.a;
                bar.setTitle(title);
                if (wrapper.g) {
                    ViewUtils.setPaneTitle(bar.getRootView(), title);
                }
            }
        }

        menuListener = new MultiActionHandler(8, this);
    }

    @Override
    public final boolean hideOverflowMenu() {
        return wrapper.a.hideOverflowMenu();
    }

    @Override
    public final boolean collapseActionView() {
        a3_2 wrapper = this.wrapper;
        if (wrapper.a.hasExpandedActionView()) {
            wrapper.a.collapseActionView();
            return true;
        }
        return false;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // Repeated reports of the same focus state are ignored.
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
        return wrapper.b;
    }

    @Override
    public final Context getContext() {
        return wrapper.a.getContext();
    }

    @Override
    public final boolean postShowOverflowMenu() {
        a3_2 wrapper = this.wrapper;
        View view = wrapper.a;
        UiTaskRunner runnable = showOverflowRunnable;
        // Removing any pending post first keeps at most one show queued. The method always returns
        // true, although the menu opens on a later animation frame.
        view.removeCallbacks(runnable);
        Toolbar toolbar = wrapper.a;
        WeakHashMap tagMap = ViewUtils.tagMap;
        ViewPoster.postOnAnimation(toolbar, runnable);
        return true;
    }

    @Override
    public final void dismissPopupMenus() {
    }

    @Override
    public final void cancelShowOverflowMenu() {
        a3_2 wrapper = this.wrapper;
        // Drops a show queued by postShowOverflowMenu; this does nothing if none is pending.
        wrapper.a.removeCallbacks(showOverflowRunnable);
    }

    @Override
    public final boolean performMenuShortcut(int i, KeyEvent keyEvent) {
        Menu menu = ensureMenu();
        if (menu != null) {
            // Without an event, device id -1 is used. Qwerty mode stays on unless that keyboard's
            // type is 1 (numeric).
            menu.setQwertyMode(KeyCharacterMap.load(keyEvent != null ? keyEvent.getDeviceId() : -1).getKeyboardType() != 1);
            return menu.performShortcut(i, keyEvent, 0);
        }
        return false;
    }

    @Override
    public final boolean onKeyUp(KeyEvent keyEvent) {
        // Action 1 is ACTION_UP. The event is reported as handled whatever its action.
        if (keyEvent.getAction() == 1) {
            showOverflowMenu();
        }
        return true;
    }

    @Override
    public final boolean showOverflowMenu() {
        return wrapper.a.showOverflowMenu();
    }

    @Override
    public final void setHomeButtonEnabled(boolean flag) {
    }

    @Override
    public final void hideTitle() {
        a3_2 wrapper = this.wrapper;
        int flags = wrapper.b;
        // Clears only bit 8, the bit that gates title updates, and leaves the other display
        // options unchanged.
        flags = flags & ~8;
        wrapper.a(flags);
    }

    @Override
    public final void setHomeAsUpEnabled(boolean enabled) {
    }

    @Override
    public final void setWindowTitle(CharSequence cs) {
        a3_2 wrapper = this.wrapper;
        // While wrapper.g is set, new titles are dropped entirely.
        if (!wrapper.g) {
            wrapper.h = cs;
            if ((wrapper.b & 8) != 0) {
                Toolbar bar = wrapper.a;
                bar.setTitle(cs);
                if (wrapper.g) {
                    ViewUtils.setPaneTitle(bar.getRootView(), cs);
                }
            }
        }
    }

    /**
     * Registers the menu callbacks only on the first call, guarded by menuCreated. Later calls
     * just return the toolbar's current menu.
     */
    public final Menu ensureMenu() {
        boolean created = menuCreated;
        a3_2 wrapper = this.wrapper;
        if (!created) {
            callbacks.RelationResult callbackA = new callbacks.RelationResult(2, this);
            LoadMoreListener callbackB = new LoadMoreListener(9, this);
            wrapper.a.setMenuCallbacks(callbackA, callbackB);
            menuCreated = true;
        }
        return wrapper.a.getMenu();
    }
}
