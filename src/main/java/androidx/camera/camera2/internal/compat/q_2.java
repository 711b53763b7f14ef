package androidx.camera.camera2.internal.compat;

import android.os.Handler;

/**
 * Stand-in for CameraX's capture-session compat state (R8 name q_2; CameraX is not on the class
 * path): holds the handler the session's callbacks are delivered on. No app caller builds the case
 * that uses it.
 */
public final class q_2 {
    /** Handler for the session's callbacks. */
    public final Handler a;

    public q_2(Handler handler) {
        this.a = handler;
    }
}
