package app.tabs;

/**
 * First-day-of-week picker: an item was picked.
 */
public interface FirstDayListener {
    void onItemSelected(int position, Object item);
}
