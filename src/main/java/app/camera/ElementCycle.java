package app.camera;

import androidx.camera.core.impl.c_2;

/** Options shared by every camera use case. */
public final class ElementCycle {
    private ElementCycle() {
    }

    /** The use case's name (CameraX TargetConfig.OPTION_TARGET_NAME). */
    public static final c_2 NAME_OPTION = c_2.create("camerax.core.target.name", String.class);
}
