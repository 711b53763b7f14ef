package helpers;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

/** Camera2 calls of Android 6 (API 23). */
public final class ReprocessRequestApi23 {
    private ReprocessRequestApi23() {
    }

    /** A request that reprocesses the image of result (for zero-shutter-lag capture). */
    public static CaptureRequest.Builder createReprocessCaptureRequest(CameraDevice device, TotalCaptureResult result)
            throws CameraAccessException {
        return device.createReprocessCaptureRequest(result);
    }
}
