/*
 * Wraps a StringBuilder in a chain where each append returns the same builder and toString gives
 * the text so far; a null start begins empty.
 */
package com.galbetia.wnl.astrology.ui;

/** A fluent string builder: {@code TextBuilder.of("img").append(time).toString()}. */
public final class TextBuilder {
    private final StringBuilder sb;

    private TextBuilder(String start) {
        sb = new StringBuilder(start == null ? "" : start);
    }

    public static TextBuilder of(String start) {
        return new TextBuilder(start);
    }

    public TextBuilder append(Object value) {
        sb.append(value);
        return this;
    }

    /**
     * The int and long overloads append the digits directly instead of going through the Object
     * overload.
     */
    public TextBuilder append(long value) {
        sb.append(value);
        return this;
    }

    public TextBuilder append(int value) {
        sb.append(value);
        return this;
    }

    @Override
    public String toString() {
        return sb.toString();
    }
}
