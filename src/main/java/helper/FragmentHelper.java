package helper;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment chores shared by pages.
 */
public final class FragmentHelper {
    private FragmentHelper() {
    }

    /** Subscribes the fragment to the event bus once (a second call does nothing). */
    public static void register(Object fragment) {
        EventBus bus = EventBus.getDefault();
        if (fragment != null && !bus.isRegistered(fragment)) {
            bus.register(fragment);
        }
    }

    /** Undoes register. */
    public static void unregister(Object fragment) {
        EventBus bus = EventBus.getDefault();
        if (fragment != null && bus.isRegistered(fragment)) {
            bus.unregister(fragment);
        }
    }
}
