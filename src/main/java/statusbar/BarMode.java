package statusbar;

/**
 * Stand-in for ImmersionBar's BarHide: which system bars a status-bar helper hides
 * (ImmersionBar is not served by any registry; no app caller builds the TaskRunnable cases that use it.)
 */
public enum BarMode {
    FLAG_HIDE_STATUS_BAR, FLAG_HIDE_NAVIGATION_BAR, FLAG_HIDE_BAR, FLAG_SHOW_BAR
}
