package androidx.camera.core.impl;

import android.view.Surface;

/**
 * Stand-in for CameraX's SessionConfig.OutputConfig (CameraX is not on the class path; no app
 * caller builds a capture session): one output of a session, its surface and the class of the use
 * case (or MediaCodec) that the surface feeds.
 */
public final class f_2 {
    /** A session surface that knows the class of its consumer (DeferrableSurface's container class). */
    public static class OutputSurface extends h0_2 {
        public final Class<?> f;

        public OutputSurface(Surface surface, Class<?> containerClass) {
            super(surface);
            this.f = containerClass;
        }
    }

    public final OutputSurface a;

    public f_2(OutputSurface surface) {
        this.a = surface;
    }
}
