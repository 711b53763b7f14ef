package cameracore;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;

import callback.dayValue;

/**
 * Stand-in for CameraX's SurfaceRequest (CameraX is not on the class path; no app caller builds
 * this case): a camera's request for a surface of a given size. The provider answers with
 * {@link #supplySurface}; the release callback runs on the executor when the camera is done with
 * the surface ({@link #release()}).
 */
public class ConvertActivity {
    public final Size resolution;
    private Surface surface;
    private Executor executor;
    private dayValue releaseCallback;

    public ConvertActivity(Size resolution) {
        this.resolution = resolution;
    }

    /** Hands {@code surface} to the camera; the first answer wins, later ones are released at once. */
    public void supplySurface(Surface surface, Executor executor, dayValue releaseCallback) {
        if (this.surface != null) {
            executor.execute(() -> releaseCallback.accept(surface));
            return;
        }
        this.surface = surface;
        this.executor = executor;
        this.releaseCallback = releaseCallback;
    }

    /** The supplied surface, or {@code null} while none is supplied. */
    public Surface getSurface() {
        return surface;
    }

    /** The camera is done with the surface: its release callback runs. */
    public void release() {
        if (surface != null) {
            Surface done = surface;
            surface = null;
            executor.execute(() -> releaseCallback.accept(done));
        }
    }
}
