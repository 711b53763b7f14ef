package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * CameraX {@code Quirks} (R8 name c1_2): the quirks that apply to one camera, looked up by class.
 */
public final class c1_2 {
    private final List<Object> quirks;
    /** R8 merge tag; 0 for a quirk list. */
    public final int kind;

    public c1_2(List<?> quirks, int kind) {
        this.quirks = Collections.unmodifiableList(new ArrayList<Object>(quirks));
        this.kind = kind;
    }

    public c1_2(List<?> quirks) {
        this(quirks, 0);
    }

    /** get: the quirk of exactly that class, or null when the camera does not have it. */
    public Object e(Class<?> quirkClass) {
        for (Object quirk : quirks) {
            if (quirk.getClass() == quirkClass) {
                return quirk;
            }
        }
        return null;
    }

    /** contains: whether a quirk of that class (or a subclass) applies. */
    public boolean a(Class<?> quirkClass) {
        for (Object quirk : quirks) {
            if (quirkClass.isAssignableFrom(quirk.getClass())) {
                return true;
            }
        }
        return false;
    }

    /** All quirks, read-only. */
    public List<Object> getAll() {
        return quirks;
    }
}
