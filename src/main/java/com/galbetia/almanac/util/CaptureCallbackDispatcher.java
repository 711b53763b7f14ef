package com.galbetia.almanac.util;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

/**
 * Capture-session state of a camera preview, told apart by kind. Kind 0: the compass page's
 * preview ({@link CameraHelper}): once the session is configured, the preview request repeats
 * with continuous auto focus; a failed configuration leaves the preview empty.
 */
public final class CaptureCallbackDispatcher extends CameraCaptureSession.StateCallback {
    public final int kind;
    public final CameraHelper helper;

    public CaptureCallbackDispatcher(int kind, CameraHelper helper) {
        this.kind = kind;
        this.helper = helper;
    }

    @Override
    public void onConfigured(CameraCaptureSession session) {
        if (helper.cameraDevice == null || helper.requestBuilder == null) {
            return;
        }
        try {
            helper.requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            session.setRepeatingRequest(helper.requestBuilder.build(), null, helper.backgroundHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
        session.close();
    }
}
