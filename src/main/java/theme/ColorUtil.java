package theme;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.galbetia.wnl.R;

import app.color.ColorListener;
import color.ColorAppliedCallback;
import theme2.ThemeResolver;

/**
 * Colours of the chosen theme. {@code R.color.theme_color_primary} stands for the theme colour:
 * it is replaced by the colour named after the stored theme ("theme1".."theme20", see
 * {@link ThemeResolver#getThemeName(Context)}); other colours are plain resources.
 */
public final class ColorUtil {
    /** Resolves the theme name; set once at app start. */
    public static ThemeResolver helper;

    private ColorUtil() {
    }

    /** The colour of id, with the theme colour replaced by the chosen theme's colour. */
    public static int getColor(Context context, int colorId) {
        if (colorId == R.color.theme_color_primary) {
            String name = ThemeResolver.getThemeName(context);
            if (name != null) {
                int themed = context.getResources().getIdentifier(name, "color", context.getPackageName());
                if (themed != 0) {
                    return ContextCompat.getColor(context, themed);
                }
            }
        }
        return ContextCompat.getColor(context, colorId);
    }

    /** The chosen theme's colour. */
    public static int getColor(Context context) {
        return getColor(context, R.color.theme_color_primary);
    }

    public static int resolveColor(Context context, int colorId) {
        return getColor(context, colorId);
    }

    public static int getThemeColor(Context context, int colorId) {
        return getColor(context, colorId);
    }

    public static int getThemeColor(Context context) {
        return getColor(context);
    }

    public static int themeColor(Context context) {
        return getColor(context);
    }

    public static int primaryColor(Context context) {
        return getColor(context);
    }

    /** fg drawn over bg (alpha compositing). */
    public static int compositeColors(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }

    /**
     * Shows the newly chosen theme on the open activity: status bar and recent-task colour, the
     * listener's own colouring (a {@link ColorListener} recolours its task entry), then a redraw.
     */
    public static void refreshTheme(Activity activity, Object listener) {
        if (activity == null) {
            return;
        }
        int color = getColor(activity);
        activity.getWindow().setStatusBarColor(color);
        if (listener instanceof ColorListener) {
            ((ColorListener) listener).applyTaskDescription();
        } else if (listener instanceof ColorAppliedCallback) {
            // The callback gives the recent-tasks entry the new colour itself.
            ((ColorAppliedCallback) listener).onApplied();
        } else {
            activity.setTaskDescription(new ActivityManager.TaskDescription(null, null, color));
        }
        invalidateAll(activity.getWindow().getDecorView());
    }

    private static void invalidateAll(View v) {
        v.invalidate();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                invalidateAll(g.getChildAt(i));
            }
        }
    }

    /** Applies the theme after a launcher switch; same as {@link #refreshTheme(Activity, Object)}. */
    public static void setOnResult(Activity activity, Object listener) {
        refreshTheme(activity, listener);
    }

    public static void applyTheme(Activity activity, Object listener) {
        refreshTheme(activity, listener);
    }
}
