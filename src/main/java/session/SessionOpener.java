package session;

/**
 * Stand-in for CameraX's capture-session opener (a camera is a device; CameraX is not on the
 * class path). No app caller builds the case that uses it.
 */
public interface SessionOpener {
    /** Stops opening sessions; true when it was still running. */
    boolean stop();
}
