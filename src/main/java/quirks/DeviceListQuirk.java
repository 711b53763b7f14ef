package quirks;

import java.util.ArrayList;
import java.util.List;

/**
 * Devices (Build.DEVICE, lower case) listed in DEVICES.
 */
public final class DeviceListQuirk implements Quirk {

    /**
     * Device names this quirk applies to. CameraX keeps the list of affected devices; it is not
     * carried over here (the app builds no camera session), so the list starts empty and callers
     * may add to it.
     */
    public static final List<String> DEVICES = new ArrayList<>();

    public DeviceListQuirk() {
    }
}
