package app.log;

import android.util.Log;

/**
 * Log helper of the animation cache code (tag "LOTTIE"). debug() is a no-op marker in release
 * builds; warnings go to logcat.
 */
public final class LogUtil {
    public static final String TAG = "LOTTIE";
    /** Set to true to print debug() markers. */
    public static boolean debugEnabled = false;

    private LogUtil() {
    }

    public static void debug() {
        if (debugEnabled) {
            Log.d(TAG, "debug");
        }
    }

    public static void debug(String message) {
        if (debugEnabled) {
            Log.d(TAG, message);
        }
    }

    public static void warning(String message) {
        Log.w(TAG, message);
    }
}
