package screen;

/**
 * Stand-in for ImmersionBar's screen-info helper (notch and rotation watching); the value is the
 * last screen state it saw
 * (ImmersionBar is not served by any registry; no app caller builds the TaskRunnable cases that use it.)
 */
public final class ScreenInfo {
    /** The last screen state seen. */
    public static int value;
}
