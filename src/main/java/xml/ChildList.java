package xml;

import java.util.ArrayList;

/**
 * The children of a {@link ParentNode}, in order. Part of a minimal XML DOM stand-in (the DOM that
 * TaskHolder's kind-12 case copies is not on the class path); no app caller builds that case.
 */
public class ChildList extends ArrayList<Node> {
    /** The node whose children these are, or null for a detached list. */
    public final ParentNode owner;

    public ChildList(ParentNode owner) {
        this.owner = owner;
    }
}
