package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraManager;

import java.util.concurrent.Executor;

/**
 * Stand-in for CameraX's availability-callback executor wrapper (R8 name z_2; CameraX is not on
 * the class path): hands camera availability changes to the wrapped callback on the given
 * executor until {@link #a()} disables it. No app caller builds the case that uses it.
 */
public final class z_2 extends CameraManager.AvailabilityCallback {
    private final Executor executor;
    private final CameraManager.AvailabilityCallback wrapped;
    private final Object lock = new Object();
    private boolean disabled;

    public z_2(Executor executor, CameraManager.AvailabilityCallback wrapped) {
        this.executor = executor;
        this.wrapped = wrapped;
    }

    /** Stops forwarding; callbacks already queued are dropped when they run. */
    public void a() {
        synchronized (lock) {
            disabled = true;
        }
    }

    private boolean isDisabled() {
        synchronized (lock) {
            return disabled;
        }
    }

    @Override
    public void onCameraAvailable(String cameraId) {
        if (!isDisabled()) {
            executor.execute(() -> {
                if (!isDisabled()) {
                    wrapped.onCameraAvailable(cameraId);
                }
            });
        }
    }

    @Override
    public void onCameraUnavailable(String cameraId) {
        if (!isDisabled()) {
            executor.execute(() -> {
                if (!isDisabled()) {
                    wrapped.onCameraUnavailable(cameraId);
                }
            });
        }
    }
}
