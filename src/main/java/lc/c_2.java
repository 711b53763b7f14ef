/*
 * Gathers several throwables into one exception: the constructor copies them into an unmodifiable
 * list, puts a NullPointerException in place of each null entry, makes the first one the cause and
 * counts them in the message.
 */
package lc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Several errors thrown together (for example while disposing many resources). */
public final class c_2 extends RuntimeException {
    private final List<Throwable> exceptions;

    public c_2(Iterable<? extends Throwable> errors) {
        // super must come first, so describe walks the Iterable once before the list is built;
        // null entries count too, e.g. [e, null] gives "2 exceptions occurred. ".
        super(describe(errors));
        List<Throwable> list = new ArrayList<>();
        if (errors != null) {
            for (Throwable t : errors) {
                list.add(t != null ? t : new NullPointerException("Throwable was null!"));
            }
        }
        this.exceptions = Collections.unmodifiableList(list);
        // With null or empty errors no cause is set.
        if (!list.isEmpty()) {
            initCause(list.get(0));
        }
    }

    private static String describe(Iterable<? extends Throwable> errors) {
        int count = 0;
        if (errors != null) {
            for (Throwable ignored : errors) {
                count++;
            }
        }
        return count + " exceptions occurred. ";
    }

    /** The errors, in the order they happened. */
    public List<Throwable> getExceptions() {
        return exceptions;
    }
}
