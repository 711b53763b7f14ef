/*
 * Holds one shared AtomicInteger, which starts at zero when the class is first loaded.
 */
package counter;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class IdCounter {
    public static final AtomicInteger counter;

    static {
        new ArrayList<>();
        counter = new AtomicInteger();
    }
}
