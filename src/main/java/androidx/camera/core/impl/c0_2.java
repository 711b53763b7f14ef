package androidx.camera.core.impl;

import java.util.Set;

/**
 * CameraX {@code Config} (R8 name c0_2): a read-only set of option values, each stored under a
 * priority ({@link b0_2}).
 */
public interface c0_2 {

    /** CameraX {@code Config.OptionMatcher}: told each option in turn; false stops the walk. */
    interface OptionMatcher {
        boolean onOptionMatched(c_2 option);
    }

    /** containsOption: whether the option has a value. */
    boolean i(c_2 option);

    /** retrieveOption: the option's value at its highest priority; throws when unset. */
    Object v(c_2 option);

    /** retrieveOption with a default: the value, or valueIfMissing when unset. */
    Object L(c_2 option, Object valueIfMissing);

    /** retrieveOptionWithPriority: the value stored under priority; throws when unset. */
    Object k(c_2 option, b0_2 priority);

    /** getOptionPriority: the highest priority the option is set with; throws when unset. */
    b0_2 K(c_2 option);

    /** getPriorities: every priority the option is set with. */
    Set D(c_2 option);

    /** listOptions: the options that have a value, by id. */
    Set z();

    /**
     * findOptions: tells matcher (a {@link OptionMatcher}) each option in id order until it
     * answers false.
     */
    void x(OptionMatcher matcher);
}
