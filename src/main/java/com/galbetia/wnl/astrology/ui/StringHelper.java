package com.galbetia.wnl.astrology.ui;

import java.util.List;

/** Small string and list helpers of the almanac pages. */
public final class StringHelper {
    private StringHelper() {
    }

    /** A builder that starts with first followed by second, for example ("2024-1-5", "-"). */
    public static StringBuilder builderOf(String first, String second) {
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(second);
        return sb;
    }

    /** Appends text and then the separator to buffer ("a b c " for a, b, c and " "). */
    public static void appendWithSeparator(String text, String separator, StringBuffer buffer) {
        buffer.append(text);
        buffer.append(separator);
    }

    /** Adds four items to list, in order. */
    public static <T> void addFour(List<T> list, T a, T b, T c, T d) {
        list.add(a);
        list.add(b);
        list.add(c);
        list.add(d);
    }

    /** Adds three items to list, in order. */
    public static <T> void addThree(List<T> list, T a, T b, T c) {
        list.add(a);
        list.add(b);
        list.add(c);
    }
}
