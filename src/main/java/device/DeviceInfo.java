package device;

import android.os.Build;

/** Facts about the device that requests carry and the profile page shows. */
public final class DeviceInfo {
    /** Maker of the device, e.g. "Google" (may be null on odd builds). */
    public static final String brand = Build.BRAND;
    /** Model name, e.g. "Pixel 6". */
    public static final String model = Build.MODEL;
    /** Maker and model, e.g. "Google Pixel 6". */
    public static final String phoneModel = Build.MANUFACTURER + " " + Build.MODEL;

    private DeviceInfo() {
    }

    /** The model name, without the maker; "" when the build does not name one. */
    public static String getModel() {
        return model == null ? "" : model;
    }
}
