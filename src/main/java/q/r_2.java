package q;

/**
 * Stand-in for CameraX's Camera2CameraImpl as far as its availability flag is read (CameraX is not
 * on the class path; no app caller builds this case): a camera waiting to open (PENDING_OPEN)
 * tries again when it becomes available.
 */
public class r_2 {
    /** The camera is available to be opened. */
    public boolean w;
    /** Current state. */
    public p_2 d = p_2.INITIALIZED;
    /** Number of open attempts made. */
    public int openAttempts;

    /**
     * Tries to open the camera: moves to OPENING. A camera device is not there on this host, so the
     * attempt only counts and the state records it; {@code fromScheduledRetry} marks a retry.
     */
    public void x(boolean fromScheduledRetry) {
        openAttempts++;
        d = fromScheduledRetry ? p_2.REOPENING : p_2.OPENING;
    }
}
