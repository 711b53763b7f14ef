package item;

/** An item of a list that the user can check (see {@code util.list.ListFilter}). */
public interface CheckableItem {
}
