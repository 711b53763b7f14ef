/*
 * Event carrying a text and a flag; the constructor takes the text first.
 */
package event;

public final class LabelFlagEvent {
    public final boolean flag;
    public final String text;

    public LabelFlagEvent(String text, boolean flag) {
        this.text = text;
        this.flag = flag;
    }
}
