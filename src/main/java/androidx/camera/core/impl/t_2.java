package androidx.camera.core.impl;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;

import camera.MeteringAction;

/**
 * CameraX {@code CameraControlInternal} (R8 name t_2): the controls a bound camera offers to its
 * use cases. {@code app.work.migration.PeriodCountMigration} is the no-op control used while no
 * camera is attached.
 */
public interface t_2 {

    /** Adds the control's own repeating parameters to a session config being built. */
    void d(f1_2 sessionConfigBuilder);

    /** setZoomRatio: completes when the ratio is applied. */
    ListenableFuture<?> f(float ratio);

    /** cancelFocusAndMetering: completes when the regions are reset. */
    ListenableFuture<?> h();

    /** startFocusAndMetering: completes with a {@link camera.MeteringResult}. */
    ListenableFuture<?> i(MeteringAction action);

    /** setLinearZoom (0..1): completes when the zoom is applied. */
    ListenableFuture<?> k(float linearZoom);

    /** setFlashMode for the next still captures. */
    void l(int flashMode);

    /** submitStillCaptureRequests: completes with one result per request. */
    ListenableFuture<?> m(ArrayList<?> captureConfigs, int captureMode, int flashType);

    /** clearInteropConfig / reset of extra options. */
    void o();
}
