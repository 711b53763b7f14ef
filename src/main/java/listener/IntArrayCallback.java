package listener;

/**
 * Receives an array result (such as the int[] of picked indices).
 */
public interface IntArrayCallback {
    void onArrayResult(Object result);
}
