package quirks;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;

/**
 * Added by {@code h0_2.k} for cameras at hardware level LEGACY; keeps the characteristics it was found on.
 */
public final class LegacyCharacteristicsQuirk implements Quirk {
    public final CameraCharacteristicsCompat characteristics;

    public LegacyCharacteristicsQuirk(CameraCharacteristicsCompat characteristics) {
        this.characteristics = characteristics;
    }
}
