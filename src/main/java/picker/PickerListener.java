package picker;

/**
 * Marker for the objects that take the results of the wheel pickers; each picker calls them
 * through its own listener interface.
 */
public interface PickerListener {
}
