package selector;

/**
 * Receives what the user picked in a media selector (for example an int[] of positions).
 */
public interface SelectionCallback {
    void onResult(Object result);
}
