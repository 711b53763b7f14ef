package text;

/**
 * Small string-building helpers.
 */
public final class StringConcat {
    private StringConcat() {
    }

    /** Appends the number and the suffix to the builder and returns the whole text. */
    public static String appendAndBuild(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
