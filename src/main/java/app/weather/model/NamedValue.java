/*
 * Mutable holder of a label, a text and a float score, read and written directly with no
 * accessors.
 */
package app.weather.model;

public final class NamedValue {
    public String label;
    public String text;
    public float score;
}
