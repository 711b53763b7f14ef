/*
 * Defines what a host can ask of an action bar: menu popups, keyboard shortcuts, title and
 * home-button settings, and focus changes. Each non-abstract method defaults to doing nothing or
 * returning false or null, so a subclass overrides only what it supports.
 */
package actionbar;

import android.content.Context;
import android.view.KeyEvent;

import app.misc.TaggedDispatcher;

/**
 * 操作栏的抽象基类。
 */
public abstract class ActionBar {

    /**
     * Returns null by default, which means no action mode was started.
     */
    public androidx.appcompat.view.ActionMode startActionMode(TaggedDispatcher c) {
        return null;
    }

    public void cancelShowOverflowMenu() {
    }

    public abstract void dismissPopupMenus();

    public abstract boolean collapseActionView();

    public abstract Context getContext();

    public abstract int getDisplayOptions();

    /**
     * The default reports false, meaning the request was not handled; the other overflow and
     * key-up defaults below do the same.
     */
    public boolean hideOverflowMenu() {
        return false;
    }

    public abstract void hideTitle();

    public boolean onKeyUp(KeyEvent keyEvent) {
        return false;
    }

    public abstract void onWindowFocusChanged(boolean hasFocus);


    public abstract boolean performMenuShortcut(int keyCode, KeyEvent keyEvent);

    public boolean postShowOverflowMenu() {
        return false;
    }

    public boolean showOverflowMenu() {
        return false;
    }

    public abstract void setHomeAsUpEnabled(boolean enabled);


    public abstract void setHomeButtonEnabled(boolean enabled);


    public abstract void setWindowTitle(CharSequence title);
}
