package androidx.appcompat.widget;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.Executor;

/**
 * Stand-in for CameraX's camera2 {@code CaptureSessionRepository} (R8 name w_2, which the code
 * files under this package): the capture sessions of one camera, in three sets guarded by one lock.
 * CameraX is not on the class path and no app caller builds the camera cases that use this.
 */
public final class w_2 {
    /** The executor that session callbacks run on. */
    public final Executor b;
    /** The lock that guards the three sets. */
    public final Object c = new Object();
    /** Sessions that are configured and open. */
    public final LinkedHashSet<Object> d = new LinkedHashSet<>();
    /** Sessions that are closing. */
    public final LinkedHashSet<Object> e_4 = new LinkedHashSet<>();
    /** Sessions that are still being created. */
    public final LinkedHashSet<Object> f = new LinkedHashSet<>();

    public w_2(Executor executor) {
        this.b = executor;
    }

    /** The open sessions, then the ones being created, in the order they were added (a new list). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public ArrayList i() {
        synchronized (c) {
            ArrayList list = new ArrayList(d);
            list.addAll(f);
            return list;
        }
    }
}
