package l3;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Weak reference to an active resource: {@link #a} is its key, {@link #b} whether it may go to
 * the memory cache, {@link #c} the underlying resource kept strongly so it can be cached after the
 * wrapper is collected (null when it may not be cached).
 */
public final class b_2 extends WeakReference<v_2> {

    public final Key a;
    public final boolean b;
    public Resource c;

    public b_2(Key key, v_2 resource, ReferenceQueue<? super v_2> queue) {
        super(resource, queue);
        this.a = key;
        this.b = resource.isMemoryCacheable;
        this.c = resource.isMemoryCacheable ? resource.resource : null;
    }
}
