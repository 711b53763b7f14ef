package util;

import android.content.res.Resources;

/** Converts between dp and pixels with the screen density. */
public final class DensityUtil {
    /** The screen density (pixels per dp). */
    public static final float density = Resources.getSystem().getDisplayMetrics().density;

    /** The density that this converter uses. */
    public final float scale;

    public DensityUtil(float scale) {
        this.scale = scale;
    }

    /** dp in pixels, rounded. */
    public static int dp2px(float dp) {
        return (int) (dp * density + 0.5f);
    }
}
