package androidx.camera.core.impl;

/**
 * CameraX {@code Config.Option} (R8 name c_2): the key of one configuration value, its id (for
 * example "camerax.core.target.name"), the class of its value and an optional token.
 */
public final class c_2 implements Comparable<c_2> {
    /** The option's id. */
    public final String a;
    /** The class of the option's value. */
    public final Class<?> b;
    /** An extra object that travels with the option (a CaptureRequest.Key for camera2 options). */
    public final Object c;

    public c_2(String id, Class<?> valueClass, Object token) {
        this.a = id;
        this.b = valueClass;
        this.c = token;
    }

    /** An option with this id and value class (Config.Option.create). */
    public static c_2 create(String id, Class<?> valueClass) {
        return new c_2(id, valueClass, null);
    }

    /** An option with this id, value class and token. */
    public static c_2 create(String id, Class<?> valueClass, Object token) {
        return new c_2(id, valueClass, token);
    }

    public String getId() {
        return a;
    }

    public Class<?> getValueClass() {
        return b;
    }

    public Object getToken() {
        return c;
    }

    /** Options sort by id, as in an options bundle. */
    @Override
    public int compareTo(c_2 other) {
        return a.compareTo(other.a);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof c_2 && a.equals(((c_2) o).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public String toString() {
        return "Option{id=" + a + "}";
    }
}
