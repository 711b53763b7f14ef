package preview;

/**
 * Stand-in for CameraX's PreviewStreamStateObserver: follows a camera's state for one preview
 * and tells the preview view whether frames are streaming. CameraX is not on the class path and no app caller builds the case that uses it.
 */
public class SurfaceCallback {

    /** The camera observed. */
    public final Object cameraInfo;
    /** Where the stream state is published (the preview view's state holder). */
    public final Object streamState;
    /** The preview implementation whose frames are awaited. */
    public final PreviewImplementation implementation;
    /** Whether frames are streaming. */
    public boolean streaming;

    public SurfaceCallback(Object cameraInfo, Object streamState, PreviewImplementation implementation) {
        this.cameraInfo = cameraInfo;
        this.streamState = streamState;
        this.implementation = implementation;
    }

    /** Stops following the camera. */
    public void clear() {
        streaming = false;
    }
}
