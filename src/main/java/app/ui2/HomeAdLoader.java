package app.ui2;

import android.hardware.camera2.CaptureRequest;

/**
 * Stand-in for a CameraX flash/AE constant holder (CameraX is not on the class path; no app caller
 * builds the capture case that reads it).
 */
public final class HomeAdLoader {
    /** Auto-exposure mode used when a capture sets none: CONTROL_AE_MODE_ON. */
    public static final int DEFAULT_MODE = CaptureRequest.CONTROL_AE_MODE_ON;

    private HomeAdLoader() {
    }
}
