package s4;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Immersive window of an activity: the content is drawn behind a (transparent) status bar and the
 * bars get the colours of {@link #k}. Made anew by each {@link #k(Activity)} call (none is kept,
 * so none outlives its activity); then {@link #f()} applies the status bar and {@link #d()} the
 * navigation bar.
 */
public final class j_2 {
    public final Activity a;
    /** The bar settings. */
    public final c_2 k = new c_2();
    /** Whether the navigation bar is coloured too (see {@link #d()}). */
    public boolean q;

    private j_2(Activity activity) {
        this.a = activity;
    }

    /** A new immersive window of activity, with default settings. */
    public static j_2 k(Activity activity) {
        return new j_2(activity);
    }

    /** Applies the status bar: drawn over by the content, with the colour and font of {@link #k}. */
    public void f() {
        Window window = a.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (Build.VERSION.SDK_INT >= 23) {
            flags = k.l ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        int alpha = Math.round(Math.max(0f, Math.min(1f, k.c)) * 255);
        int color = Color.argb(alpha, Color.red(k.b), Color.green(k.b), Color.blue(k.b));
        if (k.l && Build.VERSION.SDK_INT < 23 && k.m > 0) {
            // Dark icons are not available: darken the bar so that white icons stay readable.
            color = Color.argb(Math.max(alpha, k.m), 0, 0, 0);
        }
        window.setStatusBarColor(color);
    }

    /** Applies the navigation bar colour and button style when {@link #q} is set. */
    public void d() {
        if (!q) {
            return;
        }
        Window window = a.getWindow();
        window.setNavigationBarColor(k.a);
        if (Build.VERSION.SDK_INT >= 26) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            flags = k.n ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }
}
