/*
 * Builds a hashable key from the ids of a set of StreamInfo, kept in the set's iteration order.
 * Two keys are equal only when they list the same ids in the same order.
 */
package app.camera;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

import app.ui2.StreamInfo;

public final class IdListKey {
    public final ArrayList mIds = new ArrayList();

    public IdListKey(LinkedHashSet linkedHashSet) {
        Iterator it = linkedHashSet.iterator();
        while (it.hasNext()) {
            // Any element that is not a StreamInfo throws ClassCastException while the key is
            // being built.
            this.mIds.add(((StreamInfo) it.next()).info.id);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IdListKey) {
            return this.mIds.equals(((IdListKey) obj).mIds);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Multiplying by 53 keeps equal id lists on equal hashes, as equals requires.
        return this.mIds.hashCode() * 53;
    }
}
