// Stand-in for androidx.camera.lifecycle.ProcessCameraProvider (CameraX camera-lifecycle), which
// is not on the class path. It keeps the use cases bound to a lifecycle; no camera is driven.
package androidx.camera.lifecycle;

import java.util.LinkedHashSet;
import java.util.Set;

/** The process-wide camera provider: the use cases currently bound. */
public final class ProcessCameraProvider {
    private final Set<Object> bound = new LinkedHashSet<>();

    /** Binds the use cases (no camera is opened by this stand-in). */
    public void bindToLifecycle(Object lifecycleOwner, Object cameraSelector, Object... useCases) {
        for (Object useCase : useCases) {
            bound.add(useCase);
        }
    }

    public boolean isBound(Object useCase) {
        return bound.contains(useCase);
    }

    public void unbind(Object... useCases) {
        for (Object useCase : useCases) {
            bound.remove(useCase);
        }
    }

    public void unbindAll() {
        bound.clear();
    }
}
