package listener;

/**
 * An item (a record, a page, a payment option) was selected. Implementations name the method
 * {@code onSelect} or {@code onSelected}; a selection reaches whichever one is implemented.
 */
public interface ItemSelectListener {

    default void onSelect() {
        onSelected();
    }

    default void onSelected() {
        // a listener that implements neither method has nothing to do on selection
    }
}
