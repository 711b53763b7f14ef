package camera;

/**
 * Stand-in for CameraX's SurfaceRequest.Result (CameraX is not on the class path): how a provided
 * surface was used; code 3 means the surface was provided twice. No app caller builds the case
 * that reads it.
 */
public final class SurfaceResult {
    /** The result code. */
    public final int resultCode;

    public SurfaceResult(int resultCode) {
        this.resultCode = resultCode;
    }
}
