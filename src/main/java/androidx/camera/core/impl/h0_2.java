package androidx.camera.core.impl;

import android.view.Surface;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Stand-in for CameraX's DeferrableSurface (an R8 name): a surface a capture session draws into,
 * with a future ({@link #e}) that completes once the surface is closed. CameraX is not on the
 * class path and no app caller builds the cases that use it.
 */
public class h0_2 {

    /** The surface, once it is provided. */
    public Surface surface;
    /** Completes when the surface is closed. */
    public final ListenableFuture<Void> e;
    private CallbackToFutureAdapter.Completer<Void> terminationCompleter;
    private boolean closed;

    public h0_2(Surface surface) {
        this.surface = surface;
        this.e = CallbackToFutureAdapter.getFuture(completer -> {
            terminationCompleter = completer;
            return "DeferrableSurface-termination(" + this + ")";
        });
    }

    /** Closes the surface: {@link #e} completes; later calls do nothing. */
    public void close() {
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
        }
        terminationCompleter.set(null);
    }
}
