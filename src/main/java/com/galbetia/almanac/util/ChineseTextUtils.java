package com.galbetia.almanac.util;

import android.icu.text.Transliterator;

import java.text.Normalizer;
import java.util.Locale;

/**
 * Chinese character helpers for the name pages: pinyin, the traditional form, and the element
 * (五行) of a character by its initial sound (五音: 牙音木, 舌音火, 喉音土, 齿音金, 唇音水).
 */
public final class ChineseTextUtils {
    private static Transliterator toLatin;
    private static Transliterator toTraditional;

    private ChineseTextUtils() {
    }

    private static synchronized Transliterator latin() {
        if (toLatin == null) {
            toLatin = Transliterator.getInstance("Han-Latin");
        }
        return toLatin;
    }

    private static synchronized Transliterator traditional() {
        if (toTraditional == null) {
            toTraditional = Transliterator.getInstance("Hans-Hant");
        }
        return toTraditional;
    }

    /** Pinyin with tone marks, syllables separated by spaces ("张三" gives "zhāng sān"). */
    public static String toPinyin(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        return latin().transliterate(text).trim();
    }

    /** Pinyin without tone marks, lower case. */
    public static String toPlainPinyin(String text) {
        String p = Normalizer.normalize(toPinyin(text), Normalizer.Form.NFD);
        return p.replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    /** The traditional form of simplified characters (others unchanged). */
    public static String translateByTableA(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        return traditional().transliterate(text);
    }

    /** The element of a character by the initial of its reading. */
    public static String elementOf(String ch) {
        String p = toPlainPinyin(ch);
        if (p.isEmpty()) {
            return "土";
        }
        if (p.startsWith("zh") || p.startsWith("ch") || p.startsWith("sh")) {
            return "金";
        }
        switch (p.charAt(0)) {
            case 'g':
            case 'k':
                return "木";
            case 'd':
            case 't':
            case 'n':
            case 'l':
                return "火";
            case 'z':
            case 'c':
            case 's':
            case 'r':
            case 'j':
            case 'q':
            case 'x':
                return "金";
            case 'b':
            case 'p':
            case 'm':
            case 'f':
                return "水";
            default:
                return "土";
        }
    }

    public static String elementOf(char ch) {
        return elementOf(String.valueOf(ch));
    }
}
