package xml;

/**
 * A node of a document tree. Part of a minimal XML DOM stand-in (the DOM that TaskHolder's kind-12 case
 * copies is not on the class path); no app caller builds that case.
 */
public abstract class Node {
    /** The document this node belongs to, or null. */
    public Document document;
    /** The node this one was appended to, or null. */
    public ParentNode parent;
}
