package cameracore;

/**
 * Stand-in for CameraX's Preview.SurfaceProvider (CameraX is not on the class path; no app caller
 * builds this case): answers a request for a surface to draw the preview on.
 */
public interface ThemeColorUtil {
    void provideSurface(ConvertActivity request);
}
