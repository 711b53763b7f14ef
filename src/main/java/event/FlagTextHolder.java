/*
 * Event payload pairing a visibility flag with a text, both fixed at construction.
 */
package event;

public final class FlagTextHolder {
    public final boolean visible;
    public final String text;

    public FlagTextHolder(boolean visible, String text) {
        this.visible = visible;
        this.text = text;
    }
}
