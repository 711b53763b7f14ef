package app.ui2;

/**
 * Stand-in for CameraX's Camera2 capture session (a camera is a device; CameraX is not on the
 * class path): its state, the lock guarding it and the holder of its opener. No app caller builds
 * the cases that use it.
 */
public final class CaptureSession {
    /** Where the session is in its life. */
    public enum State { UNINITIALIZED, INITIALIZED, GET_SURFACE, OPENING, OPENED, CLOSED, RELEASING, RELEASED }

    /** Holds the opener the session was opened with. */
    public static final class OpenerHolder {
        public Object opener;
    }

    public final Object lock = new Object();
    public final OpenerHolder openerHolder = new OpenerHolder();
    public State state = State.UNINITIALIZED;

    /** Ends the session: it is released. */
    public void finishClose() {
        synchronized (lock) {
            state = State.RELEASED;
        }
    }

    /** Closes the session at once, stopping its opener first. */
    public void forceClose() {
        synchronized (lock) {
            if (openerHolder.opener instanceof session.SessionOpener opener) {
                opener.stop();
            }
            finishClose();
        }
    }
}
