/*
 * Static wrappers over android.util.Log: d and debug both write at debug level with no loggability
 * check, and both warn overloads write at warning level, one with a throwable.
 */
package log;

import android.util.Log;

/**
 * Tagged logging for the camera code.
 */
public final class Logger {
    /**
     * Private, so no instance can be made from outside; every method is static.
     */
    private Logger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warn(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
