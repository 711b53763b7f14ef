package androidx.camera.core.impl;

import java.util.EnumMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * CameraX {@code MutableOptionsBundle} (R8 name w0_2): an options bundle that values can be put
 * into.
 */
public final class w0_2 extends z0_2 {

    private w0_2(TreeMap<c_2, Map<b0_2, Object>> options) {
        super(options);
    }

    /** An empty mutable bundle (MutableOptionsBundle.create). */
    public static w0_2 b() {
        return new w0_2(new TreeMap<>());
    }

    /** A mutable copy of config (MutableOptionsBundle.from). */
    public static w0_2 e(c0_2 config) {
        w0_2 bundle = b();
        for (Object o : config.z()) {
            c_2 option = (c_2) o;
            for (Object p : config.D(option)) {
                bundle.f(option, (b0_2) p, config.k(option, (b0_2) p));
            }
        }
        return bundle;
    }

    /** insertOption with the OPTIONAL priority. */
    public void g(c_2 option, Object value) {
        f(option, b0_2.OPTIONAL, value);
    }

    /**
     * insertOption: stores value under priority. A second, different REQUIRED value conflicts and
     * throws; any other priority overwrites.
     */
    public void f(c_2 option, b0_2 priority, Object value) {
        Map<b0_2, Object> values = b.get(option);
        if (values == null) {
            values = new EnumMap<>(b0_2.class);
            b.put(option, values);
        }
        if (priority == b0_2.REQUIRED && values.containsKey(b0_2.REQUIRED)
                && !java.util.Objects.equals(values.get(b0_2.REQUIRED), value)) {
            throw new IllegalArgumentException("Option values conflicts: " + option);
        }
        values.put(priority, value);
    }

    /** removeOption: the option's stored values, or null. */
    public Map<b0_2, Object> remove(c_2 option) {
        return b.remove(option);
    }
}
