package picker;

/**
 * Called with the item picked in a picker dialog.
 */
public interface OnPickListener {
    void onPicked(Object selectedItem);
}
