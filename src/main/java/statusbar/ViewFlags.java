package statusbar;

/**
 * Stand-in for ImmersionBar's shared system-UI flag value
 * (ImmersionBar is not served by any registry; no app caller builds the TaskRunnable cases that use it.)
 */
public final class ViewFlags {
    /** The system-UI visibility flags last applied. */
    public static int flags;

    private ViewFlags() {
    }
}
