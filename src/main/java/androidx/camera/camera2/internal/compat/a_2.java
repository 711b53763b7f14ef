package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraDevice;

/**
 * Stand-in for CameraX's API-level helper (R8 name a_2; CameraX is not on the class path):
 * closes a camera device. No app caller builds the case that uses it.
 */
public final class a_2 {
    private a_2() {
    }

    /** Closes the camera device. */
    public static void a(CameraDevice cameraDevice) {
        cameraDevice.close();
    }
}
