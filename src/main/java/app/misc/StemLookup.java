package app.misc;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Base of the app's Glide module, with two small static helpers the shrinker had put here: the
 * stem that starts the 寅 palace of a year (五虎遁) and the content-URI test of a path.
 */
public abstract class StemLookup extends AppGlideModule {

    /**
     * The stem of the 寅 month/palace for a year stem (五虎遁): 甲己→丙, 乙庚→戊, 丙辛→庚, 丁壬→壬,
     * 戊癸→甲. Other text is returned as it is.
     */
    public static String getStemKey(String yearStem) {
        if (yearStem == null || yearStem.isEmpty()) {
            return "";
        }
        switch (yearStem.substring(0, 1)) {
            case "甲":
            case "己":
                return "丙";
            case "乙":
            case "庚":
                return "戊";
            case "丙":
            case "辛":
                return "庚";
            case "丁":
            case "壬":
                return "壬";
            case "戊":
            case "癸":
                return "甲";
            default:
                return yearStem;
        }
    }

    /** True for a "content://" URI. */
    public static boolean isContentUri(String uri) {
        return uri != null && uri.startsWith("content://");
    }
}
