package app.window;

import android.view.WindowManager;

/** Window settings of newer Android versions. */
public final class WindowCompat {
    private WindowCompat() {
    }

    /** Lets the window lay out into a display cutout on the short edges (API 28+). */
    public static void allowCutoutArea(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
