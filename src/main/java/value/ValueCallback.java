package value;

/**
 * Called with the value picked in a picker.
 */
public interface ValueCallback {
    void onValueSelected(Object value);
}
