package xml;

/**
 * A node that holds children. Part of a minimal XML DOM stand-in (the DOM that TaskHolder's kind-12
 * case copies is not on the class path); no app caller builds that case.
 */
public class ParentNode extends Node {
    public final ChildList children = new ChildList(this);
    /** The last child appended, or null. */
    public Node lastChild;

    /** Appends child as the last child, giving it this node's document. */
    public void appendChild(Node child) {
        child.parent = this;
        child.document = this instanceof Document ? (Document) this : document;
        children.add(child);
        lastChild = child;
        if (child.document != null) {
            child.document.markChanged();
        }
    }
}
