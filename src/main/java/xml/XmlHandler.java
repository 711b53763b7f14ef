package xml;

/**
 * Receives character data while a document is parsed.
 */
public interface XmlHandler {
    void appendChars(char[] chars, int length);
}
