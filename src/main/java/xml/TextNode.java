package xml;

/**
 * A run of character data. Part of a minimal XML DOM stand-in (the DOM that TaskHolder's kind-12 case
 * copies is not on the class path); no app caller builds that case.
 */
public class TextNode extends Node {
    public final StringBuilder text;
    /** Cached hash of {@link #text}; 0 means not computed yet. */
    public int hashCache;

    public TextNode(String text) {
        this.text = new StringBuilder(text);
    }

    @Override
    public int hashCode() {
        if (hashCache == 0) {
            hashCache = text.toString().hashCode();
        }
        return hashCache;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TextNode && ((TextNode) other).text.toString().equals(text.toString());
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
