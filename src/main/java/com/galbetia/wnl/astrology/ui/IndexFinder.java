package com.galbetia.wnl.astrology.ui;

/** Finds a text in a table row. */
public final class IndexFinder {

    /** The index of the first entry of {@code array} equal to {@code value}, or -1. */
    public static int indexOf(String value, String[] array) {
        if (array == null) {
            return -1;
        }
        for (int i = 0; i < array.length; i++) {
            if (array[i] == null ? value == null : array[i].equals(value)) {
                return i;
            }
        }
        return -1;
    }
}
