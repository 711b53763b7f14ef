package logging;

import android.util.Log;

/** Logging of the camera code: debug output only when the tag is loggable at DEBUG. */
public final class CameraLog {
    private CameraLog() {
    }

    public static boolean isDebugEnabled(String tag) {
        return Log.isLoggable(truncate(tag), Log.DEBUG);
    }

    public static void debug(String tag, String message) {
        if (isDebugEnabled(tag)) {
            Log.d(truncate(tag), message);
        }
    }

    public static void warn(String tag, String message) {
        Log.w(truncate(tag), message);
    }

    /** Log tags may have at most 23 characters on older Android versions. */
    private static String truncate(String tag) {
        return tag.length() <= 23 ? tag : tag.substring(0, 23);
    }
}
