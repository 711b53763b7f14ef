package helper;

import android.os.Bundle;

/** Builds bundle extras from text pieces. */
public final class BundleHelper {
    private BundleHelper() {
    }

    /**
     * Puts {@code prefix + value + suffix} (the builder's text, the value, the suffix) into
     * {@code bundle} under {@code key} and returns a new, empty builder for the next piece, so
     * calls can be chained.
     */
    public static StringBuilder appendAndPut(StringBuilder prefix, int value, String suffix, Bundle bundle, String key) {
        bundle.putString(key, prefix.append(value).append(suffix).toString());
        return new StringBuilder();
    }
}
