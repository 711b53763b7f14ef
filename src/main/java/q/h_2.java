package q;

import java.util.concurrent.Executor;

/**
 * Stand-in for CameraX's Camera2CameraControlImpl as far as its executor is read (CameraX is not on
 * the class path; no app caller builds this case): the camera control and the executor its tasks
 * run on.
 */
public class h_2 {
    public final Executor b;
    /** Number of repeating-request updates asked for. */
    public int updateCount;

    public h_2(Executor executor) {
        this.b = executor;
    }

    /** Asks the session to rebuild its repeating request. */
    public void updateSessionConfig() {
        updateCount++;
    }
}
