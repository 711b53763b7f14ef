package androidx.camera.core.impl;

/**
 * Stand-in for CameraX's SessionConfig.ErrorListener (an R8 name): told when a session config
 * can no longer be used. CameraX is not on the class path and no app caller builds the case that
 * uses it.
 */
public interface g1_2 {

    /** A surface of the config must be reset before the session can run again. */
    int SESSION_ERROR_SURFACE_NEEDS_RESET = 0;

    void onError(j1_2 sessionConfig, int error);
}
