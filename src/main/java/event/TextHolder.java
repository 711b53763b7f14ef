/*
 * Event payload carrying one text string, fixed at construction.
 */
package event;

public final class TextHolder {
    public final String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
