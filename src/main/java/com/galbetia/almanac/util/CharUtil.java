package com.galbetia.almanac.util;

/**
 * Character checks for name input.
 */
public final class CharUtil {
    private CharUtil() {
    }

    /**
     * True when the text is not empty and every character is a Chinese ideograph (CJK unified
     * ideographs, their extensions and compatibility ideographs, e.g. "张"); false for
     * letters, digits, spaces, punctuation and the empty text.
     */
    public static boolean isChineseOnly(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (Character.UnicodeScript.of(cp) != Character.UnicodeScript.HAN) {
                return false;
            }
            i += Character.charCount(cp);
        }
        return true;
    }
}
