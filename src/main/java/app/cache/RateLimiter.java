package app.cache;

import android.os.SystemClock;

/**
 * Lets an action through at most once per interval. PrefsTaskHandler builds one with a 500 ms
 * interval for kinds that have no target of their own.
 */
public final class RateLimiter {

    /** The shortest time between two allowed actions, in milliseconds. */
    public final long intervalMillis;
    private long lastMillis = -1L;

    public RateLimiter(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    /** True (and the clock restarts) when the interval has passed since the last allowed action. */
    public synchronized boolean tryAcquire() {
        long now = SystemClock.elapsedRealtime();
        if (lastMillis >= 0 && now - lastMillis < intervalMillis) {
            return false;
        }
        lastMillis = now;
        return true;
    }
}
