package androidx.camera.core.impl;

/**
 * Stand-in for CameraX's DeferrableSurface.SurfaceClosedException (an R8 name): thrown when a
 * session is configured with a surface that was already closed. CameraX is not on the class path
 * and no app caller builds the case that uses it.
 */
public class f0_2 extends Exception {

    private final h0_2 deferrableSurface;

    public f0_2(String message, h0_2 deferrableSurface) {
        super(message);
        this.deferrableSurface = deferrableSurface;
    }

    /** The surface that was closed. */
    public h0_2 getDeferrableSurface() {
        return deferrableSurface;
    }
}
