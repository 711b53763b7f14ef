package camera;

/**
 * Runs when a camera request is cancelled.
 */
public interface CameraCancelListener extends Runnable {
}
