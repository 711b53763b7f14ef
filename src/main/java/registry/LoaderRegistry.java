/*
 * Maps a data, resource and transcode class triple to a Glide LoadPath in an ArrayMap, and writes
 * lock on the map itself.
 */
package registry;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class LoaderRegistry {

    public final ArrayMap cache = new ArrayMap();
    public final AtomicReference pending = new AtomicReference();
    public static final LoadPath emptyEntry;

    static {
        // 全是 Object 的空加载路径，注册时传 null 则使用它
        emptyEntry = new LoadPath(Object.class, Object.class,
                Object.class, Collections.singletonList(new DecodePath(Object.class, Object.class,
                Object.class, Collections.emptyList(), new UnitTranscoder(), null)), null);
    }

    /**
     * 按三个类注册加载路径，传 null 时使用空路径
     */
    public final void register(Class dataClass, Class resourceClass, Class transcodeClass, LoadPath loadPath) {
        // Registering the same three classes again replaces the earlier path, since MultiClassKey
        // compares all three classes.
        synchronized (cache) {
            cache.put(new MultiClassKey(dataClass, resourceClass, transcodeClass), loadPath == null ? emptyEntry : loadPath);
        }
    }

}
