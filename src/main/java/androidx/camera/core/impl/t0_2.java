package androidx.camera.core.impl;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import preview.SurfaceCallback;

/**
 * Stand-in for CameraX's observer registration (LiveDataObservable.ObserverWrapper, an R8 name):
 * an observer with the executor it is told on, active until switched off. CameraX is not on the class path and no app caller builds the case that uses it.
 */
public class t0_2 {

    /** Whether the observer is still told of changes. */
    public final AtomicBoolean a = new AtomicBoolean(true);
    public final Executor executor;
    public final SurfaceCallback observer;

    public t0_2(Executor executor, SurfaceCallback observer) {
        this.executor = executor;
        this.observer = observer;
    }
}
