package listener;

/**
 * Click on the item at a position of a list, grid or banner. Some listeners name the method
 * {@code onAdClick}; a click reaches whichever of the two a listener implements.
 */
public interface ItemClickListener {

    /** The item at {@code position} was clicked. */
    default void onItemClick(int position) {
        onAdClick(position);
    }

    /** The ad at {@code position} was clicked (listeners that implement only this name). */
    default void onAdClick(int position) {
        // a listener that implements neither method ignores the click
    }
}
