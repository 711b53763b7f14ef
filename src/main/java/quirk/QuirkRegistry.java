package quirk;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Camera2 device quirks (CameraX camera2 DeviceQuirks) (CameraX is not on the class path; no app caller builds the case that reads
 * it): the quirks found on this device, by quirk class. Whoever detects a quirk puts it here; with
 * no camera device, none is found and the map stays empty.
 */
public final class QuirkRegistry {
    public static final Map<Class<?>, Object> quirks = new HashMap<>();

    private QuirkRegistry() {
    }
}
