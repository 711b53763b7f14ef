package selection;

/**
 * A list page that can be reset (search cleared or pulled to refresh: load the list again) and
 * that shows a filtered list, restored by {@link #onListUpdated()} to the full list.
 */
public interface ItemSelectListener {

    /** Clears the filter and loads the list again. */
    void onReset();

    /** Shows the whole list again. */
    void onListUpdated();
}
