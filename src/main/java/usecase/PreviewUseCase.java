package usecase;

/**
 * Stand-in for CameraX's the Preview use case (the camera preview stream) (CameraX is not on the class path; a camera is a device). Session
 * outputs name it as the class their surface feeds, which orders the outputs.
 */
public class PreviewUseCase {
    /** Surface.ROTATION_* the use case's output is turned to. */
    public int targetRotation;
}
