package dialogs;

/**
 * Called when the data behind a dialog changed.
 */
public interface OnDataChangedListener {
    void onDataChanged();
}
