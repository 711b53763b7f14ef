package playback;

/**
 * Stand-in for a CameraX capture use case's target rotation (CameraX is not on the class path; a
 * camera is a device): the Surface.ROTATION_* value captured pictures are turned to.
 */
public class RotationHandler {
    /** Surface.ROTATION_0..ROTATION_270 as 0..3. */
    public int rotation;

    /** Sets the target rotation from the device orientation. */
    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    /** Sets the target rotation from the display's rotation. */
    public void handleRotation(int rotation) {
        setRotation(rotation);
    }
}
