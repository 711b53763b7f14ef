package app.ui2;

import androidx.camera.core.impl.g1_2;
import androidx.camera.core.impl.j1_2;

import java.util.Collection;

/**
 * Stand-in (for CameraX's small posted tasks) told apart by kind. CameraX is not on the class
 * path and no app caller builds the cases that use it.
 * <ul>
 * <li>Kind 2, built as {@code new DelayedTask(listener, sessionConfig)} when a session's surface
 * was closed: tells the session's error listener that the surface must be reset.</li>
 * <li>Kind 3, built as {@code new DelayedTask(3, sessions)} by the capture-session repository:
 * force-closes each collected {@link CaptureSession}.</li>
 * </ul>
 */
public final class DelayedTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    public DelayedTask(g1_2 listener, j1_2 sessionConfig) {
        this.kind = 2;
        this.first = listener;
        this.second = sessionConfig;
    }

    public DelayedTask(int kind, Collection<?> sessions) {
        this.kind = kind;
        this.first = sessions;
        this.second = null;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((g1_2) first).onError((j1_2) second, g1_2.SESSION_ERROR_SURFACE_NEEDS_RESET);
                return;
            case 3:
                for (Object session : (Collection<?>) first) {
                    ((CaptureSession) session).forceClose();
                }
                return;
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
