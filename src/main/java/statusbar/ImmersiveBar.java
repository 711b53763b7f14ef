package statusbar;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Stand-in for ImmersionBar's per-activity status-bar helper: holds its activity, window, config,
 * parent and state, and applies the config's full-screen and hide settings to the window
 * (ImmersionBar is not served by any registry; no app caller builds the TaskRunnable cases that use it.)
 */
public final class ImmersiveBar {
    public Activity activity;
    public Window window;
    public BarConfig config = new BarConfig();
    public ImmersiveBar parent;
    public LayoutListener layoutListener;
    public boolean attached;
    public boolean destroyed;
    public boolean pendingShow;
    public boolean needsRestore;
    public boolean savedFlag;
    public int topInset;
    public int bottomInset;
    public int mask1;
    public int mask2;
    public int mask3;

    /** Takes the window the settings are applied to. */
    public void initWindow(Window window) {
        this.window = window;
    }

    /** Applies the config: full screen draws under the bars, then the hide mode. */
    public void applyTheme() {
        if (window == null) {
            return;
        }
        if (config.fullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyFallback();
    }

    /** Applies the hide mode of the config, and its full-screen layout, to the window's system-UI flags. */
    public void applyFallback() {
        if (window == null) {
            return;
        }
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (config.fullScreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        switch (config.mode) {
            case FLAG_HIDE_STATUS_BAR:
                flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
                break;
            case FLAG_HIDE_NAVIGATION_BAR:
                flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                break;
            case FLAG_HIDE_BAR:
                flags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                break;
            default:
                break;
        }
        ViewFlags.flags = flags;
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /** Marks the bar destroyed and takes it out of the registry. */
    public void destroy() {
        destroyed = true;
        BarRegistry.INSTANCE.activeBars.remove(this);
    }
}
