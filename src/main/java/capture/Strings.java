package capture;

/**
 * String helper of the CameraX code copied into TaskHolder (CameraX is not on the class path).
 */
public final class Strings {
    private Strings() {
    }

    /** Appends both parts to builder and returns the result. */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
