package androidx.camera.core.impl;

import androidx.camera.view.PreviewView;
import androidx.core.util.Consumer;

import com.galbetia.wnl.astrology.ui.MultiCallback;

import java.util.Map;

import app.ui2.StreamInfo;
import camera.SurfaceResult;
import preview.SurfaceCallback;

/**
 * Stand-in (an R8 name) for the two listeners a preview view's surface provider
 * ({@link MultiCallback#onSurfaceRequested}) hands out. Kind 3, built as
 * {@code new i0_2(callback, camera, request, 3)}: told the outcome of the surface request, it
 * redraws the preview. Kind 4, built as {@code new i0_2(callback, observer, camera, 4)}: run when
 * the surface is no longer used, it drops the preview's stream observer and its registration.
 * CameraX is not on the class path and no app caller builds the case that uses it.
 */
public final class i0_2 implements Runnable, Consumer<SurfaceResult> {
    public final MultiCallback callback;
    public final Object first;
    public final Object second;
    public final int kind;

    public i0_2(MultiCallback callback, Object first, Object second, int kind) {
        this.callback = callback;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void accept(SurfaceResult result) {
        run();
    }

    @Override
    public void run() {
        PreviewView previewView = (PreviewView) callback.target;
        switch (kind) {
            case 3:
                previewView.redrawPreview();
                return;
            case 4: {
                SurfaceCallback observer = (SurfaceCallback) first;
                if (previewView.f.compareAndSet(observer, null)) {
                    observer.clear();
                }
                Map<?, ?> registry = (Map<?, ?>) ((StreamInfo) second).dispatcher.secondary;
                synchronized (registry) {
                    t0_2 registration = (t0_2) registry.remove(observer);
                    if (registration != null) {
                        registration.a.set(false);
                    }
                }
                return;
            }
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
