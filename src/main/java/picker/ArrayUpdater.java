package picker;

/**
 * Holds the int array last delivered to an array callback (such as picked indices). No app
 * caller builds the case that delivers one.
 */
public class ArrayUpdater {

    /** The values last applied. */
    public int[] values = new int[0];

    /** Stores a copy of values in updater (an empty array for null). */
    public static void applyArray(ArrayUpdater updater, int[] values) {
        updater.values = values == null ? new int[0] : values.clone();
    }
}
