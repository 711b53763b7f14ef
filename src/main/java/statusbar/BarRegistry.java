package statusbar;

import java.util.ArrayList;

/**
 * Stand-in for ImmersionBar's registry of active bars
 * (ImmersionBar is not served by any registry; no app caller builds the TaskRunnable cases that use it.)
 */
public final class BarRegistry {
    public static final BarRegistry INSTANCE = new BarRegistry();

    /** The bars currently attached. */
    public final ArrayList activeBars = new ArrayList();

    private BarRegistry() {
    }
}
