package l3;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

/**
 * A resource in use, counted by its users; when the count falls to 0 the listener hears of it
 * ({@link p_2#f}).
 */
public final class v_2 {

    public final Resource resource;
    public final boolean isMemoryCacheable;
    public final boolean isRecyclable;
    public final Key key;
    public final p_2 listener;
    private int acquired;

    public v_2(Resource resource, boolean isMemoryCacheable, boolean isRecyclable, Key key, p_2 listener) {
        this.resource = resource;
        this.isMemoryCacheable = isMemoryCacheable;
        this.isRecyclable = isRecyclable;
        this.key = key;
        this.listener = listener;
    }

    public synchronized void acquire() {
        acquired++;
    }

    /** One user is done; the last one hands the resource back to the listener. */
    public void release() {
        boolean last;
        synchronized (this) {
            if (acquired <= 0) {
                throw new IllegalStateException("Cannot release a recycled or not yet acquired resource");
            }
            last = --acquired == 0;
        }
        if (last) {
            listener.f(key, this);
        }
    }
}
