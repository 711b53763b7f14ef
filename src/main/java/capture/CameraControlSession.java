package capture;

import androidx.camera.core.impl.i_2;

/**
 * Stand-in for the CameraX capture session that hands out capture-callback results (CameraX is not on
 * the class path). No app caller builds the TaskHolder case that uses it.
 */
public class CameraControlSession {

    /** Tells a callback whose capture request failed that it was cancelled. */
    public void handleCallback(i_2 callback) {
        callback.onCaptureCancelled();
    }
}
