package picker;

/**
 * Called with the value picked in a picker.
 */
public interface ValueSelectListener {
    void onValueSelected(Object value);
}
