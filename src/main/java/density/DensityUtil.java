package density;

import android.content.res.Resources;

/** The screen density, for pull-to-refresh distances. */
public final class DensityUtil {
    /** Pixels per dp. */
    public static final float b = Resources.getSystem().getDisplayMetrics().density;

    private DensityUtil() {
    }
}
