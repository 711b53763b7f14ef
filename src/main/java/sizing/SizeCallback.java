package sizing;

/**
 * Receives a measured size. onResult2 gets an int[]{width, height} (or a size record);
 * onSizeReady reports a width and height as such an array.
 */
public interface SizeCallback {
    void onResult2(Object size);

    default void onSizeReady(int width, int height) {
        onResult2(new int[]{width, height});
    }
}
