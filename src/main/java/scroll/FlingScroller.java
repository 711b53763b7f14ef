package scroll;

/**
 * Stand-in for the ramp of an auto-scroll (androidx.core AutoScrollHelper's private clamped
 * scroller): the scroll speed ramps up from startTime and, once endTime is set, ramps down over
 * duration ms. No app caller builds the case that runs it.
 */
public final class FlingScroller {
    /** When the ramp started, when it was told to stop (-1 while running), and the last step. */
    public long startTime;
    public long endTime = -1;
    public long lastTime;
    /** The ramp value reached when the stop began. */
    public float velocity;
    /** Ramp-up time and ramp-down time, in ms. */
    public int rampUpDuration = 500;
    public int duration = 500;
    /** Scroll speed in pixels per ms at full ramp (negative scrolls up). */
    public float scaleFactor;

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }

    /** The ramp at currentTime: 0 before the start, up to 0.5 while running, toward 1 after the stop. */
    public float interpolate(long currentTime) {
        if (currentTime < startTime) {
            return 0f;
        }
        if (endTime < 0 || currentTime < endTime) {
            return 0.5f * clamp((currentTime - startTime) / (float) Math.max(1, rampUpDuration));
        }
        return (1 - velocity) + velocity * clamp((currentTime - endTime) / (float) Math.max(1, duration));
    }
}
