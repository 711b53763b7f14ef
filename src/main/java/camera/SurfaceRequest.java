package camera;

import android.util.Size;

import androidx.core.util.Consumer;

import app.ui2.StreamInfo;

import java.util.concurrent.Executor;

/**
 * Stand-in for CameraX's SurfaceRequest as a preview view reads it: the camera asking, the size
 * wanted, whether the surface goes straight to the camera, and where the outcome is reported.
 * CameraX is not on the class path and no app caller builds the case that uses it.
 */
public class SurfaceRequest {

    /** The camera that asks for the surface. */
    public final StreamInfo streamInfo;
    /** The size of the surface wanted. */
    public final Size resolution;
    /** Whether the surface is used by the camera directly (no processing in between). */
    public final boolean direct;
    private Executor executor;
    private Consumer<SurfaceResult> resultListener;

    public SurfaceRequest(StreamInfo streamInfo, Size resolution, boolean direct) {
        this.streamInfo = streamInfo;
        this.resolution = resolution;
        this.direct = direct;
    }

    /** Sets where (and on which executor) the outcome of the request is reported. */
    public void provideSurface(Executor executor, Consumer<SurfaceResult> resultListener) {
        this.executor = executor;
        this.resultListener = resultListener;
    }

    /** Reports the outcome to the listener set by {@link #provideSurface}, if any. */
    public void complete(SurfaceResult result) {
        if (executor != null && resultListener != null) {
            Consumer<SurfaceResult> listener = resultListener;
            executor.execute(() -> listener.accept(result));
        }
    }
}
