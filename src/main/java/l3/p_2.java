package l3;

/** Hears that the last user released an active resource, so it can move to the memory cache. */
public interface p_2 {

    void f(u_2 key, v_2 resource);
}
