package app.blur;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * A RenderScript blur: {@link #initBlur} prepares the script and the allocations for one bitmap
 * size, {@link #blur} blurs a bitmap of that size into another, {@link #release} frees it all.
 */
public interface BlurEngine {

    /** Prepares a blur of {@code radius} (0 to 25) for bitmaps like {@code sourceBitmap}; false when RenderScript is unavailable. */
    boolean initBlur(Context context, Bitmap sourceBitmap, float radius);

    /** Blurs {@code input} into {@code output}; both have the size given to {@link #initBlur}. */
    void blur(Bitmap input, Bitmap output);

    /** Frees the allocations, the script and the RenderScript context; later calls do nothing. */
    void release();
}
