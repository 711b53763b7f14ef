/*
 * Event payload with a title and a subtitle; the constructor takes the title first.
 */
package event;

public final class TextPairHolder {
    public final String subtitle;
    public final String title;

    public TextPairHolder(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
