package graphics;

import android.os.Build;

/** Guards calls to APIs of a given Android version. */
public final class SdkVersionHelper {
    private SdkVersionHelper() {
    }

    /** Throws when the device runs below Android 10 (API 29), whose BlendMode API follows. */
    public static void ensureApi29() {
        if (Build.VERSION.SDK_INT < 29) {
            throw new IllegalStateException("requires API 29, running " + Build.VERSION.SDK_INT);
        }
    }
}
