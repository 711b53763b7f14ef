package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for CameraX's CaptureConfig.Builder (CameraX is not on the class path; no app caller
 * builds a capture): collects the template, surfaces, options and tag of a {@link y_2}.
 */
public final class x_2 {
    /** CameraDevice template type; -1 until set. */
    public int a = -1;
    /** Mutable options of the request. */
    public final w0_2 b = w0_2.b();
    /** Target surfaces (DeferrableSurface, h0_2). */
    public final Set<Object> c = new HashSet<>();
    /** Tag the built request carries. */
    public Object f;

    /** Adds every option of {@code config}, keeping its priority; a later value replaces an earlier one. */
    public void c(c0_2 config) {
        for (Object item : config.z()) {
            c_2 option = (c_2) item;
            b.f(option, config.K(option), config.v(option));
        }
    }

    /** Builds the capture config. */
    public y_2 d() {
        return new y_2(new ArrayList<>(c), b, a, f, null);
    }
}
