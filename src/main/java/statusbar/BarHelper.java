package statusbar;

import screen.ScreenInfo;

/**
 * Stand-in for ImmersionBar's shared screen-info helper
 * (ImmersionBar is not served by any registry; no app caller builds the TaskRunnable cases that use it.)
 */
public final class BarHelper {
    public static final ScreenInfo INSTANCE = new ScreenInfo();

    private BarHelper() {
    }
}
