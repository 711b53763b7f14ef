package androidx.camera.core.impl;

/**
 * CameraX {@code Config.OptionPriority} (R8 name b0_2): how strongly a value is set. A value of a
 * higher priority wins over one of a lower: ALWAYS_OVERRIDE, then REQUIRED, then OPTIONAL.
 */
public enum b0_2 {
    ALWAYS_OVERRIDE,
    REQUIRED,
    OPTIONAL
}
