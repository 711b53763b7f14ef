package dialogs;

/**
 * Called when the action of a list item is triggered.
 */
public interface OnItemActionListener {
    void onItemAction();
}
