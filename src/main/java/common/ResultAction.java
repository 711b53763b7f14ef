package common;

import android.app.Activity;
import android.app.ActivityManager;

import app.ui2.TextFormatter;
import app.ui4.MenuClickListener;
import color.ColorAppliedCallback;
import theme.ColorUtil;

/**
 * Called once the app-icon/theme switch of the settings dialog has been applied (kind 14): the
 * recent-tasks entry takes the theme colour.
 */
public final class ResultAction implements ColorAppliedCallback {
    public final int kind;
    public final Object target;

    public ResultAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onApplied() {
        MenuClickListener listener = (MenuClickListener) target;
        Activity activity = TextFormatter.activityOf(listener.owner);
        if (activity == null) {
            return;
        }
        int color = ColorUtil.getThemeColor(activity);
        activity.setTaskDescription(new ActivityManager.TaskDescription(null, null, color));
    }
}
