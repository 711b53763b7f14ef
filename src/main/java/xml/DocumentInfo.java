package xml;

/**
 * The name a document is built under. Part of a minimal XML DOM stand-in (the DOM that TaskHolder's
 * kind-12 case copies is not on the class path); no app caller builds that case.
 */
public class DocumentInfo {
    public final String name;

    public DocumentInfo(String name) {
        this.name = name;
    }
}
