package app.device;

import android.os.Build;

/** Facts about the device that requests carry. */
public final class DeviceInfo {
    /** Maker and model, e.g. "Google Pixel 6". */
    public static final String phoneModel = Build.MANUFACTURER + " " + Build.MODEL;

    private DeviceInfo() {
    }
}
