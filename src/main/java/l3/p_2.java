package l3;

import com.bumptech.glide.load.Key;

/** Hears that the last user released an active resource, so it can move to the memory cache. */
public interface p_2 {

    void f(Key key, v_2 resource);
}
