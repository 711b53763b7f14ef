package app.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Names for captured media files. */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    /** prefix followed by the present time, e.g. "IMG_20240101_120000123". */
    public static String generateName(String prefix) {
        String time = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault()).format(new Date());
        return prefix + time;
    }
}
