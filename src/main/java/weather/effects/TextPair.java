/*
 * Holds a label string and its value string, with no behaviour.
 */
package weather.effects;

public final class TextPair {
    public String label;
    public String value;
}
