package quirks;

import java.util.ArrayList;
import java.util.List;

/**
 * Cameras of the listed models on any lens (MODELS) or on the front lens only (FRONT_MODELS), matched in lower case.
 */
public final class ModelListQuirk implements Quirk {

    /**
     * Device models this quirk applies to. CameraX keeps the list of affected devices; it is not
     * carried over here (the app builds no camera session), so the list starts empty and callers
     * may add to it.
     */
    public static final List<String> MODELS = new ArrayList<>();

    /** Models where only the front camera is affected. */
    public static final List<String> FRONT_MODELS = new ArrayList<>();

    public ModelListQuirk() {
    }
}
