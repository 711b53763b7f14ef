package app.main;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.impl.c_2;

/**
 * Stand-in for CameraX's {@code Camera2ImplConfig.createCaptureRequestOption}: the config option
 * under which a camera2 capture-request value is stored. Its id is the
 * "camera2.captureRequest.option." prefix (which androidx.transition.h0_2 reads back) plus the key's
 * name, and the key itself travels as the token. No app caller builds the camera case that uses it.
 */
public final class CaptureKeys {
    /** The id prefix of every capture-request option. */
    public static final String PREFIX = "camera2.captureRequest.option.";

    private CaptureKeys() {
    }

    /** The option for key, for example "camera2.captureRequest.option.android.control.aeMode". */
    public static c_2 optionFor(CaptureRequest.Key<?> key) {
        return new c_2(PREFIX + key.getName(), Object.class, key);
    }
}
