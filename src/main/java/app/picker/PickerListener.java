package app.picker;

/**
 * Marker for the objects that take the results of the app's pickers and dialogs; each picker
 * calls them through its own listener interface.
 */
public interface PickerListener {
}
