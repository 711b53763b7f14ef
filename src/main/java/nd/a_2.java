package nd;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * A RenderScript blur as HabitRepository implements it: {@link #k} prepares the script and the
 * allocations for one bitmap, {@link #h} blurs a bitmap into another, {@link #c} frees them.
 */
public interface a_2 {

    /** Frees the allocations, the script and the RenderScript context. */
    void c();

    /** Blurs {@code input} into {@code output}, both of the size given to {@link #k}. */
    void h(Bitmap input, Bitmap output);

    /** Prepares a blur of {@code radius} for bitmaps like {@code bitmap}; false when unavailable. */
    boolean k(Context context, Bitmap bitmap, float radius);
}
