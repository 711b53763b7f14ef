package app.ui2;

import android.hardware.camera2.CameraManager;

/**
 * Stand-in for the camera-availability callback that CameraX's camera manager compat registers
 * (CameraX is not on the class path); {@link app.misc.ActionDispatcher#registerAvailabilityCallback2}
 * wraps it. No app caller builds the case that uses it.
 */
public abstract class AvailabilityListener extends CameraManager.AvailabilityCallback {
}
