package text;

/** Builds short strings from parts (numbers and text), as string concatenation does. */
public final class Concat {
    private Concat() {
    }

    /** a, b and c one after another, e.g. (2024, "-02-0", 5) gives "2024-02-05". */
    public static String joined(Object a, Object b, Object c) {
        return String.valueOf(a) + b + c;
    }

    /** prefix followed by value, e.g. ("0", 7) gives "07". */
    public static String prefixed(String prefix, Object value) {
        return prefix + value;
    }
}
