package androidx.camera.core.impl;

/**
 * CameraX {@code UseCaseConfig} (R8 name q1_2): the options every use case has.
 */
public interface q1_2 extends d1_2 {
    /** OPTION_SURFACE_OCCUPANCY_PRIORITY: which use case keeps its surface when too many ask. */
    c_2 h0 = c_2.create("camerax.core.useCase.surfaceOccupancyPriority", Integer.class);
    /** OPTION_ZSL_DISABLED: whether zero-shutter-lag capture is off for this use case. */
    c_2 k0 = c_2.create("camerax.core.useCase.zslDisabled", Boolean.class);
}
