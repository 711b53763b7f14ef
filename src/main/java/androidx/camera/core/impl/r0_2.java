package androidx.camera.core.impl;

import android.view.Surface;

/**
 * Stand-in for CameraX's ImmediateSurface (an R8 name): a deferrable surface whose surface is known
 * from the start. CameraX is not on the class path and no app caller builds the case that uses it.
 */
public class r0_2 extends h0_2 {

    public r0_2(Surface surface) {
        super(surface);
    }
}
