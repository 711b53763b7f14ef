package app.ui2;

import androidx.appcompat.widget.w_2;

/**
 * Stand-in for CameraX's camera2 {@code SynchronizedCaptureSession} (R8 name j1_2): one capture
 * session listed in the repository {@link #b}. CameraX is not on the class path and no app caller
 * builds the camera case that uses this.
 */
public class j1_2 {
    /** The repository that lists this session. */
    public final w_2 b;
    /** Told once when the session is finally closed; may be null. */
    private final Runnable onClosed;
    private boolean closed;

    public j1_2(w_2 repository, Runnable onClosed) {
        this.b = repository;
        this.onClosed = onClosed;
    }

    /** Finishes closing the session: the first call tells the close callback, later calls do nothing. */
    public void o() {
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
        }
        if (onClosed != null) {
            onClosed.run();
        }
    }

    /** Whether {@link #o()} has run. */
    public synchronized boolean isClosed() {
        return closed;
    }
}
