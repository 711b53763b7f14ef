package statusbar;

/**
 * Stand-in for ImmersionBar's BarParams: the settings of one status-bar helper
 * (ImmersionBar is not served by any registry; no app caller builds the TaskRunnable cases that use it.)
 */
public final class BarConfig {
    /** Draw the content under the system bars. */
    public boolean fullScreen;
    /** The flag saved for a parent bar while a child bar covers it. */
    public boolean savedFlag;
    /** Which bars are hidden. */
    public BarMode mode = BarMode.FLAG_SHOW_BAR;
    /** Apply the alternative (themed) look when it is enabled. */
    public boolean altMode;
}
