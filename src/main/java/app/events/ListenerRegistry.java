/*
 * Keeps registered ThemeResolver objects in one list and their runtime classes in a second list;
 * register appends to both, so the same index in each list refers to the same registration.
 */
package app.events;

import theme2.ThemeResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

public final class ListenerRegistry {

    public volatile ArrayList snapshot;
    public static boolean initialized;
    public CountDownLatch latch;
    public AtomicInteger counter;
    public ArrayList listeners;
    public HashMap cache;
    public volatile static boolean ready;
    public ArrayList listenerClasses;

    /**
     * Both lists must be assigned before the first call. A listener registered twice is added
     * twice.
     */
    public final void register(ThemeResolver listener) {
        listeners.add(listener);
        listenerClasses.add(listener.getClass());
    }

}
