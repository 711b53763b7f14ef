package app.model2;

import java.util.List;

/**
 * Combines List with fd.a_2 and declares no members of its own.
 */
public interface ItemList extends List, fd.a_2 {
}
