package preview;

import android.view.Surface;

/**
 * Stand-in for CameraX's preview surface state (CameraX is not on the class path): the surface
 * currently handed to the camera, or null. No app caller builds the case that reads it.
 */
public final class SurfaceState {
    /** The surface in use, or null once it is released. */
    public Surface surface;
}
