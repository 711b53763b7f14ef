package app.display;

import app.ui2.StreamInfo;

/**
 * Stand-in for a CameraX preview/analysis use case's rotation state (CameraX is not on the class
 * path; a camera is a device): its target rotation, the camera it is bound to, and the rotation
 * results it hands on.
 */
public class PlaybackController {
    /** Where the relative rotation of the preview is handed on. */
    public static final class Controller {
        public int position;
    }

    /** Where the output rotation in degrees is handed on. */
    public static final class Output {
        public int degrees;
    }

    public final Controller controller = new Controller();
    public final Output output = new Output();
    private int rotation;
    private StreamInfo streamInfo;

    /** Binds this use case to {@code camera} (null unbinds it). */
    public void attach(StreamInfo camera) {
        this.streamInfo = camera;
    }

    /** The camera this use case is bound to, or null. */
    public StreamInfo getStreamInfo() {
        return streamInfo;
    }

    /** Sets the target rotation (Surface.ROTATION_*); true when it changed. */
    public boolean updateRotation(int newRotation) {
        if (newRotation == rotation) {
            return false;
        }
        rotation = newRotation;
        return true;
    }

    public int getRotation() {
        return rotation;
    }

    /** The target rotation in degrees (0, 90, 180 or 270). */
    public int currentPosition() {
        return rotation * 90;
    }
}
