package quirks;

import java.util.ArrayList;
import java.util.List;

/**
 * Cameras of the listed models on one lens facing (matched in lower case, as Build.MODEL lower-cased with Locale.US).
 */
public final class BackFacingModelQuirk implements Quirk {

    /**
     * Device models this quirk applies to. CameraX keeps the list of affected devices; it is not
     * carried over here (the app builds no camera session), so the list starts empty and callers
     * may add to it.
     */
    public static final List<String> MODELS = new ArrayList<>();

    public BackFacingModelQuirk() {
    }
}
