package collection;

import java.util.HashSet;

/** A set of list positions (for example, the checked items of a list). */
public class IndexSet extends HashSet<Integer> {
}
