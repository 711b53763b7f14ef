package camera;

/**
 * Stand-in for CameraX's Preview.SurfaceProvider: answers a camera's request for a preview
 * surface. CameraX is not on the class path and no app caller builds the case that uses it.
 */
public interface SurfaceProvider {

    void onSurfaceRequested(SurfaceRequest request);
}
