package util;

import android.content.res.Resources;

/** Unit conversions with the system's display metrics. */
public final class PalaceUtil {
    private PalaceUtil() {
    }

    /** dp in pixels, rounded. */
    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
