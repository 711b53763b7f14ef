package media;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Names of new media files: a prefix such as "IMG_" or "VID_" and the time of creation. */
public final class FileNamePrefixes {
    private FileNamePrefixes() {
    }

    /** prefix followed by the current time, e.g. "IMG_20240101_120000123". */
    public static String createFileName(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault()).format(new Date());
    }
}
