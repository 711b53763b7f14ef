package camera;

/**
 * Stand-in for CameraX's OperationCanceledException-style failure (CameraX is not on the class path):
 * a camera future was cancelled. No app caller builds the TaskHolder case that throws it.
 */
public class FutureCancelledException extends Exception {

    public FutureCancelledException(String message, Throwable cause) {
        super(message, cause);
    }
}
