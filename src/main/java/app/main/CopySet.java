/*
 * Wraps a raw HashSet of items; clone builds a new empty instance and adds the current items to
 * it, so a copy shares the elements but not the set.
 */
package app.main;

import palace.PalaceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public final class CopySet {
    public HashSet items=null;

    public static CopySet createEmpty() {
        CopySet result = new CopySet();
        result.items = new HashSet();

        // Adding a zero-length array leaves the new set empty.
        PalaceUtil[] elements = new PalaceUtil[0];
        List input = Arrays.asList(elements);
        result.items.addAll(input);

        return result;
    }

    @Override
    public final Object clone() {
        CopySet result = createEmpty();

        List input = Collections.unmodifiableList(new ArrayList(items));
        result.items.addAll(input);

        return result;
    }

}
