package androidx.camera.core.impl;

import java.util.Set;

/**
 * CameraX {@code ReadableConfig} (R8 name d1_2): a config that reads every option from the
 * config {@link #s()} returns.
 */
public interface d1_2 extends c0_2 {

    /** getConfig: the config that holds the values. */
    c0_2 s();

    @Override
    default boolean i(c_2 option) {
        return s().i(option);
    }

    @Override
    default Object v(c_2 option) {
        return s().v(option);
    }

    @Override
    default Object L(c_2 option, Object valueIfMissing) {
        return s().L(option, valueIfMissing);
    }

    @Override
    default Object k(c_2 option, b0_2 priority) {
        return s().k(option, priority);
    }

    @Override
    default b0_2 K(c_2 option) {
        return s().K(option);
    }

    @Override
    default Set D(c_2 option) {
        return s().D(option);
    }

    @Override
    default Set z() {
        return s().z();
    }

    @Override
    default void x(OptionMatcher matcher) {
        s().x(matcher);
    }
}
