package timeformat;

import java.util.Locale;

/**
 * Play-time texts for the video panels.
 */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    /** "mm:ss" for a time in milliseconds, or "h:mm:ss" from one hour on; negatives count as 0. */
    public static String formatMillis(long millis) {
        long totalSeconds = Math.max(0L, millis) / 1000L;
        long hours = totalSeconds / 3600L;
        long minutes = (totalSeconds % 3600L) / 60L;
        long seconds = totalSeconds % 60L;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
