package androidx.camera.core.impl;

/**
 * Stand-in for CameraX's CameraCaptureCallback (an R8 name): told when a capture request it was
 * attached to completes or fails. CameraX is not on the class path and no app caller builds the case
 * that uses it.
 */
public abstract class i_2 {

    /** The capture the callback was attached to was cancelled or failed. */
    public abstract void onCaptureCancelled();
}
