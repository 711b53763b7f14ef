package app.state;

/**
 * Stand-in for CameraX's CameraState.StateError: an error code with its cause, recorded with a
 * camera state. CameraX is not on the class path and no app caller builds the case that uses it.
 */
public final class StateError {

    /** The error code (4: the stream configuration failed). */
    public final int code;
    /** What caused it, or null. */
    public final Throwable cause;

    public StateError(int code, Throwable cause) {
        this.code = code;
        this.cause = cause;
    }
}
