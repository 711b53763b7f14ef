package engine;

/** A decoded resource held by the image engine (Glide Resource): the object it wraps. */
public interface ResourceHolder {
    Object get();
}
