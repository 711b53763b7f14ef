package l3;

/** A loaded resource (a decoded image) that can be handed out and later recycled. */
public interface b0_2 {

    /** The resource itself. */
    Object get();

    /** Frees the resource; it must not be used afterwards. */
    void recycle();
}
