package common;

import android.os.SystemClock;

/** Guards against double taps: a second click soon after the first is dropped. */
public final class NineStarResources {
    /** Clicks closer together than this (ms) count as one. */
    public static final long MIN_CLICK_INTERVAL_MS = 500L;

    private static long lastClickTime;

    private NineStarResources() {
    }

    /** True when the previous click was less than {@link #MIN_CLICK_INTERVAL_MS} ago. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL_MS;
        if (!fast) {
            lastClickTime = now;
        }
        return fast;
    }
}
