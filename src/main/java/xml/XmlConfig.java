package xml;

/**
 * Parser settings. Part of a minimal XML DOM stand-in (the DOM that TaskHolder's kind-12 case copies is
 * not on the class path); no app caller builds that case.
 */
public final class XmlConfig {
    /** The default settings: whitespace-only text is kept. */
    public static final XmlConfig DEFAULT = new XmlConfig(true);

    public final boolean keepWhitespace;

    public XmlConfig(boolean keepWhitespace) {
        this.keepWhitespace = keepWhitespace;
    }
}
