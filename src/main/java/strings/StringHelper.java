package strings;

/** Small string joins used while building chart texts. */
public final class StringHelper {
    private StringHelper() {
    }

    /** {@code first} followed by {@code second}; a null part counts as empty. */
    public static String concatStrings(String first, String second) {
        return (first == null ? "" : first) + (second == null ? "" : second);
    }
}
