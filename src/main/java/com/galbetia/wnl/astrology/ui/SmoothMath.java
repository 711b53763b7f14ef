package com.galbetia.wnl.astrology.ui;

/** Small smoothing helpers for sensor readings. */
public final class SmoothMath {
    private SmoothMath() {
    }

    /**
     * One low-pass step: base moved by factor of the way from {@code from} to {@code target}.
     * With from == base this is {@code base + factor * (target - base)}, e.g. (10, 0, 0.15, 0)
     * gives 1.5.
     */
    public static float blend(float target, float from, float factor, float base) {
        return base + factor * (target - from);
    }
}
