package camerax;

import androidx.camera.core.impl.c1_2;

import java.util.ArrayList;

/**
 * Stand-in for CameraX's process-wide configuration: the configs registered for the app, looked
 * up by class. None are registered until a caller sets a list. CameraX is not on the class path and no app caller builds the case that uses it.
 */
public final class CameraXRegistry {

    /** The registered configs. */
    public static c1_2 configs = new c1_2(new ArrayList<>());

    private CameraXRegistry() {
    }
}
