package xml;

import java.util.Vector;

/**
 * A parsed document. Part of a minimal XML DOM stand-in (the DOM that TaskHolder's kind-12 case copies
 * is not on the class path); no app caller builds that case.
 */
public class Document extends ParentNode {
    /** The root element, or null while none was parsed. */
    public Node root;
    /** Nodes outside the root element. */
    public Vector<Node> nodes;
    /** Where the document came from. */
    public String source;
    private int changeCount;

    /** Records that a node of this document changed. */
    public void markChanged() {
        changeCount++;
    }

    public int getChangeCount() {
        return changeCount;
    }
}
