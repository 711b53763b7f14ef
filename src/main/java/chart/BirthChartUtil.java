/*
 * Static pass-throughs to android.util.Log at warning and error level, plus an emptiness check
 * from TextUtils; there is no state, so calls need no order.
 */
package chart;

import android.text.TextUtils;
import android.util.Log;

/**
 * Tagged logging used by the camera and executor code.
 */
public final class BirthChartUtil {
    /**
     * Private so the class is used only through its static methods.
     */
    private BirthChartUtil() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warn(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    public static void logError(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    /**
     * True for null as well as for zero-length text.
     */
    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
