// Stand-in for androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat (CameraX
// camera-camera2), which is not on the class path: a thin wrapper over CameraCharacteristics.
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCharacteristics;

/** The characteristics of one camera, read through {@link #get}. */
public final class CameraCharacteristicsCompat {
    private final CameraCharacteristics characteristics;

    private CameraCharacteristicsCompat(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public static CameraCharacteristicsCompat toCameraCharacteristicsCompat(CameraCharacteristics characteristics) {
        return new CameraCharacteristicsCompat(characteristics);
    }

    /** The value of key, or null when the camera does not report it. */
    public <T> T get(CameraCharacteristics.Key<T> key) {
        return characteristics.get(key);
    }

    public CameraCharacteristics toCameraCharacteristics() {
        return characteristics;
    }
}
