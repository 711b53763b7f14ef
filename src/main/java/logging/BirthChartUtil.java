package logging;

import android.util.Log;

/**
 * Debug logging for the preview code.
 */
public final class BirthChartUtil {
    private BirthChartUtil() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
