package androidx.camera.core.impl;

/**
 * CameraX {@code ImageOutputConfig} (R8 name n0_2): the output options of an image use case.
 */
public interface n0_2 extends d1_2 {
    /** OPTION_TARGET_ROTATION: the rotation (Surface.ROTATION_*) the output is made for. */
    c_2 U = c_2.create("camerax.core.imageOutput.targetRotation", Integer.class);
    /** OPTION_APP_TARGET_ROTATION: the rotation the app asked for, -1 when it asked none. */
    c_2 V = c_2.create("camerax.core.imageOutput.appTargetRotation", Integer.class);
}
