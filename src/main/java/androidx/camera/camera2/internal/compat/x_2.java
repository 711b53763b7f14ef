package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraDevice;

/**
 * Stand-in for CameraX's CameraDeviceCompat implementation for API 28 and up (an R8 name): it
 * wraps a {@link CameraDevice} with the object that routes its callbacks, like its parent.
 * CameraX is not on the class path and no app caller builds the case that uses it.
 */
public class x_2 extends w_2 {

    public x_2(CameraDevice cameraDevice, Object implParams) {
        super(cameraDevice, implParams);
    }
}
