package androidx.camera.core.impl;

/**
 * Stand-in for CameraX's {@code MutableConfig} (R8 name v0_2): a config that options can be put
 * into. CameraX is not on the class path and no app caller builds the camera case that uses it.
 */
public interface v0_2 {

    /** A builder that hands out the config it fills (CameraX {@code ExtendableBuilder}). */
    interface Builder {
        v0_2 getCameraConfig();
    }
}
