package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Loads drawables with the context's theme, on every Android version. */
public final class DrawableResolver {
    private DrawableResolver() {
    }

    /** The drawable resId, or null when it cannot be loaded. */
    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
