package statusbar;

import android.app.Activity;
import android.content.res.Resources;

/**
 * Stand-in for ImmersionBar's BarConfig (bar sizes): reads the status and navigation bar heights
 * of an activity's resources
 * (ImmersionBar is not served by any registry; no app caller builds the TaskRunnable cases that use it.)
 */
public final class BarDimensions {
    public final int statusBarHeight;
    public final int navigationBarHeight;

    public BarDimensions(Activity activity) {
        Resources res = activity.getResources();
        this.statusBarHeight = dimen(res, "status_bar_height");
        this.navigationBarHeight = dimen(res, "navigation_bar_height");
    }

    private static int dimen(Resources res, String name) {
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
