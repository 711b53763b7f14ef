package compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.util.concurrent.Executor;

/** Resource and permission look-ups that work on every API level (delegates to {@link ContextCompat}). */
public final class ColorCompat {
    private ColorCompat() {
    }

    /** The colour of resource {@code id}, resolved against the context's theme. */
    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    /** Same as {@link #getColor(Context, int)}. */
    public static int getColorById(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    /**
     * A colour that may be given either as a colour resource or as a theme attribute
     * ({@code R.attr.x}): attributes are resolved against the context's theme.
     */
    public static int getThemedColor(Context context, int id) {
        if (context.getResources().getResourceTypeName(id).equals("attr")) {
            TypedArray a = context.obtainStyledAttributes(new int[]{id});
            try {
                return a.getColor(0, 0);
            } finally {
                a.recycle();
            }
        }
        return ContextCompat.getColor(context, id);
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        return ContextCompat.getColorStateList(context, id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    /** {@link android.content.pm.PackageManager#PERMISSION_GRANTED} (0) when the permission is held. */
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** An executor that runs on the main thread of the context. */
    public static Executor getMainExecutor(Context context) {
        return ContextCompat.getMainExecutor(context);
    }
}
