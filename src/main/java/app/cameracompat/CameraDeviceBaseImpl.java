package app.cameracompat;

import android.hardware.camera2.CameraDevice;

/**
 * Stand-in for CameraX's CameraDeviceCompat base implementation (API 21-22), which wraps a
 * {@link CameraDevice} with the object that routes its callbacks. CameraX is not on the class
 * path and no app caller builds the case that uses it.
 */
public class CameraDeviceBaseImpl {

    /** The wrapped camera device. */
    public final CameraDevice cameraDevice;
    /** What the device's callbacks are routed through (a handler dispatcher), or null. */
    public final Object implParams;

    public CameraDeviceBaseImpl(CameraDevice cameraDevice, Object implParams) {
        this.cameraDevice = cameraDevice;
        this.implParams = implParams;
    }

    /** The wrapped camera device. */
    public CameraDevice unwrap() {
        return cameraDevice;
    }
}
