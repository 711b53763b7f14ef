package quirks;

import java.util.ArrayList;
import java.util.List;

/**
 * Back cameras of the listed models (matched in upper case, as Build.MODEL upper-cased with Locale.US).
 */
public final class BackCameraListedModelQuirk implements Quirk {

    /**
     * Device models this quirk applies to. CameraX keeps the list of affected devices; it is not
     * carried over here (the app builds no camera session), so the list starts empty and callers
     * may add to it.
     */
    public static final List<String> MODELS = new ArrayList<>();

    public BackCameraListedModelQuirk() {
    }
}
