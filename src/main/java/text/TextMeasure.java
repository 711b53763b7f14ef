package text;

/**
 * Per-thread scratch for measuring glyph bounds (a Pair of two Rects), so measuring does not
 * allocate on every call.
 */
public final class TextMeasure {
    public static final ThreadLocal cache = new ThreadLocal();

    private TextMeasure() {
    }
}
