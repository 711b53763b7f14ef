package z2;

/** JSON string escaping: the escape of each ASCII character that JSON needs escaped. */
public final class d_2 {
    /**
     * For each character below 128, the text written in its place inside a JSON string, or null
     * when it is written as is: control characters as \\u00XX (or their short forms), the quote
     * and the backslash escaped.
     */
    public static final String[] e = new String[128];

    static {
        for (int i = 0; i <= 0x1f; i++) {
            e[i] = String.format("\\u%04x", i);
        }
        e['"'] = "\\\"";
        e['\\'] = "\\\\";
        e['\t'] = "\\t";
        e['\b'] = "\\b";
        e['\n'] = "\\n";
        e['\r'] = "\\r";
        e['\f'] = "\\f";
    }

    private d_2() {
    }
}
