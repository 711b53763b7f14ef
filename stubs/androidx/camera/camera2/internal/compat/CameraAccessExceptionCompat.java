// Stand-in for androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat (CameraX
// camera-camera2), which is not on the class path: a checked wrapper of CameraAccessException.
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraAccessException;

/** A camera access failure with its reason (CameraAccessException's reason codes). */
public class CameraAccessExceptionCompat extends Exception {
    private final int reason;

    public CameraAccessExceptionCompat(int reason, String message, Throwable cause) {
        super(message, cause);
        this.reason = reason;
    }

    public static CameraAccessExceptionCompat toCameraAccessExceptionCompat(CameraAccessException e) {
        return new CameraAccessExceptionCompat(e.getReason(), e.getMessage(), e);
    }

    public final int getReason() {
        return reason;
    }
}
