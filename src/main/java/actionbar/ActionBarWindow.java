package actionbar;

import android.content.Context;
import android.graphics.Rect;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Stand-in for AppCompat's private delegate (AppCompatDelegateImpl) as its menu-presenter and
 * window-insets callbacks use it: the window and its panels, the content parent, the action bar's
 * top view and the status-bar guard. AppCompat's delegate internals are private and no app caller
 * builds the cases that use it.
 */
public class ActionBarWindow {

    /** Window feature id of the action bar panel menus. */
    public static final int FEATURE_SUPPORT_ACTION_BAR = 108;

    public final Context context;
    public final Window window;
    /** The window's panels; null until one is made. */
    public PanelState[] panels;
    /** Whether the options menu is showing. */
    public boolean menuVisible;
    /** Whether the action menu is closing now (so no open is reported). */
    public boolean isMenuClosing;
    /** The content parent the status guard is added to. */
    public ViewGroup contentParent;
    /** The view whose top margin follows the status bar inset (the action mode bar), or null. */
    public View actionBarTop;
    /** The view painted under the status bar, created on the first positive top inset. */
    public View statusGuard;
    /** Whether the action bar overlays the content. */
    public boolean overlayMode;
    /** Rects reused on every insets pass, created lazily. */
    public Rect insetsRect, insetsRectOut;

    public ActionBarWindow(Context context, Window window, ViewGroup contentParent) {
        this.context = context;
        this.window = window;
        this.contentParent = contentParent;
    }

    /** Closes panel and tells the window callback, when the panel was open. */
    public void closePanel(PanelState panel, boolean doCallback) {
        if (panel == null || !panel.isOpen) {
            return;
        }
        panel.isOpen = false;
        if (doCallback) {
            Window.Callback callback = window.getCallback();
            if (callback != null && panel.menu != null) {
                callback.onPanelClosed(panel.featureId, panel.menu);
            }
        }
    }

    /** Tells the window callback that the panel of featureId (showing menu) closed. */
    public void closeMenuWithRoot(int featureId, PanelState panel, Menu menu) {
        Menu closed = menu != null ? menu : (panel != null ? panel.menu : null);
        if (panel != null && !panel.isOpen) {
            return;
        }
        Window.Callback callback = window.getCallback();
        if (callback != null && closed != null) {
            callback.onPanelClosed(featureId, closed);
        }
    }

    /** Closes the action menu, telling the window callback once. */
    public void closeActionMenu(MenuBuilder menu) {
        if (isMenuClosing) {
            return;
        }
        isMenuClosing = true;
        Window.Callback callback = window.getCallback();
        if (callback != null) {
            callback.onPanelClosed(FEATURE_SUPPORT_ACTION_BAR, menu);
        }
        isMenuClosing = false;
    }
}
