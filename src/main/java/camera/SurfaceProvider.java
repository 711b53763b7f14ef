package camera;

/**
 * Gives a surface to a camera preview when the camera asks for one.
 */
public interface SurfaceProvider {
    void onSurfaceRequested(SurfaceRequest request);
}
