package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Permission check of the update download: {@link ContextCompat#checkSelfPermission}.
 */
public final class ContextHelper {
    private ContextHelper() {
    }

    /** PackageManager.PERMISSION_GRANTED (0) if the app holds permission, else PERMISSION_DENIED (-1). */
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
