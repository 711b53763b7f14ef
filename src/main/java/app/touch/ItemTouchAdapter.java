package app.touch;

/**
 * An adapter whose rows the user can drag to a new place or swipe away; {@link ItemTouchCallback}
 * forwards the gestures to it.
 */
public interface ItemTouchAdapter {
    /**
     * Moves the item at {@code from} to {@code to}. Returns whether the move was made (a refused
     * move leaves the row where it was).
     */
    boolean onItemMove(int from, int to);

    /** Removes the item at {@code position}. */
    void onItemDismiss(int position);
}
