package camera;

import java.util.concurrent.CancellationException;

/**
 * Stand-in for the cancellation CameraX's future chaining raises (CameraX is not on the class
 * path): a failure of this type cancels the chained future instead of completing it. No app caller
 * builds the case that checks for it.
 */
public class ConvertCallback extends CancellationException {
    public ConvertCallback(String message) {
        super(message);
    }
}
