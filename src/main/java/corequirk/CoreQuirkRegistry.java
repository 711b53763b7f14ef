package corequirk;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for core device quirks (CameraX core DeviceQuirks) (CameraX is not on the class path; no app caller builds the case that reads
 * it): the quirks found on this device, by quirk class. Whoever detects a quirk puts it here; with
 * no camera device, none is found and the map stays empty.
 */
public final class CoreQuirkRegistry {
    public static final Map<Class<?>, Object> quirks = new HashMap<>();

    private CoreQuirkRegistry() {
    }
}
