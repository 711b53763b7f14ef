package android.support.v4.media.session;

import android.content.Context;
import android.os.Build;

/**
 * Small static helpers of the app: the Android version checks that choose between old and new
 * platform behaviour, and the screen width.
 */
public final class PlatformInfo {

    private PlatformInfo() {
    }

    /**
     * Android 10 (Q) or newer: storage is scoped, so a picked file is read through its content
     * path, not its real file path.
     */
    public static boolean isAtLeastQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** Android 11 (R) or newer: media queries take limit and offset as query arguments. */
    public static boolean isAtLeastR() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /** Android 12 (S) or newer (precise/approximate location permission). */
    public static boolean isAtLeastS() {
        return Build.VERSION.SDK_INT >= 31;
    }

    /** Android 13 (T) or newer (notification permission; media permissions by type). */
    public static boolean isAtLeastT() {
        return Build.VERSION.SDK_INT >= 33;
    }

    /** Android 14 (U) or newer (partial photo access). */
    public static boolean isAtLeastU() {
        return Build.VERSION.SDK_INT >= 34;
    }

    /** Width of the screen in pixels. */
    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
