package androidx.emoji2.text;

import android.graphics.Paint;
import android.text.TextPaint;

/**
 * Stand-in for emoji2's default glyph checker (R8 name n_2; emoji2 is not on the class path): the
 * paint a glyph is measured with and a per-thread text buffer. No app caller builds the case that
 * uses it.
 */
public final class n_2 {
    /** Per-thread buffer the checked text is copied into. */
    public static final ThreadLocal b = new ThreadLocal();
    /** The paint the glyph is measured with. */
    public final Paint a;

    public n_2() {
        TextPaint paint = new TextPaint();
        paint.setTextSize(10.0f);
        this.a = paint;
    }
}
