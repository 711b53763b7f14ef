/*
 * Stores each option's values per priority in a map sorted by option id, and answers every read of
 * the config interface from it. Plain reads return the value under the strongest priority present,
 * which the private helper at the end of the file finds. The mutable subclass writes into the same
 * map, so read results reflect its later inserts.
 */
package androidx.camera.core.impl;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * CameraX {@code OptionsBundle} (R8 name z0_2): an immutable config. Values are kept per option
 * (sorted by id) and per priority.
 */
public class z0_2 implements c0_2 {
    /** The empty bundle (OptionsBundle.emptyBundle()). */
    public static final z0_2 c = new z0_2(new TreeMap<>());

    /** The values: option, then priority, then value. */
    public final TreeMap<c_2, Map<b0_2, Object>> b;

    public z0_2(TreeMap<c_2, Map<b0_2, Object>> options) {
        this.b = options;
    }

    /** A copy of config (OptionsBundle.from); an OptionsBundle that is not mutable is shared. */
    public static z0_2 a(c0_2 config) {
        // An exact class match is needed because the mutable subclass passes an instanceof test,
        // and sharing it would let its later inserts leak into the copy.
        if (config != null && config.getClass() == z0_2.class) {
            return (z0_2) config;
        }
        TreeMap<c_2, Map<b0_2, Object>> copy = new TreeMap<>();
        // A null config yields a new empty bundle, not the shared empty one.
        if (config != null) {
            for (Object o : config.z()) {
                c_2 option = (c_2) o;
                // EnumMap keeps priorities in declaration order, the order the strongest-priority
                // search walks.
                Map<b0_2, Object> values = new EnumMap<>(b0_2.class);
                for (Object p : config.D(option)) {
                    values.put((b0_2) p, config.k(option, (b0_2) p));
                }
                copy.put(option, values);
            }
        }
        return new z0_2(copy);
    }

    @Override
    public boolean i(c_2 option) {
        return b.containsKey(option);
    }

    @Override
    public Object v(c_2 option) {
        Map<b0_2, Object> values = b.get(option);
        if (values == null || values.isEmpty()) {
            throw new IllegalArgumentException("Option does not exist: " + option);
        }
        // With values under the enum's second and fourth constants, the second's value is
        // returned.
        return values.get(highest(values));
    }

    @Override
    public Object L(c_2 option, Object valueIfMissing) {
        return i(option) ? v(option) : valueIfMissing;
    }

    @Override
    public Object k(c_2 option, b0_2 priority) {
        Map<b0_2, Object> values = b.get(option);
        // No fallback: a value stored under another priority still throws.
        if (values == null || !values.containsKey(priority)) {
            throw new IllegalArgumentException("Option does not exist: " + option + " with priority " + priority);
        }
        return values.get(priority);
    }

    @Override
    public b0_2 K(c_2 option) {
        Map<b0_2, Object> values = b.get(option);
        if (values == null || values.isEmpty()) {
            throw new IllegalArgumentException("Option does not exist: " + option);
        }
        return highest(values);
    }

    @Override
    public Set D(c_2 option) {
        Map<b0_2, Object> values = b.get(option);
        // A read-only view, so later inserts by the mutable subclass show through.
        return values == null ? Collections.emptySet() : Collections.unmodifiableSet(values.keySet());
    }

    @Override
    public Set z() {
        return Collections.unmodifiableSet(b.keySet());
    }

    @Override
    public void x(c0_2.OptionMatcher matcher) {
        for (c_2 option : b.keySet()) {
            // Options arrive in id order; the first false ends the walk early.
            if (!matcher.onOptionMatched(option)) {
                break;
            }
        }
    }

    /** The strongest priority present (the enum's first constant wins). */
    private static b0_2 highest(Map<b0_2, Object> values) {
        for (b0_2 p : b0_2.values()) {
            if (values.containsKey(p)) {
                return p;
            }
        }
        // Reached only when the option's map is empty.
        throw new IllegalArgumentException("No priority set");
    }
}
