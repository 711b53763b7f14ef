package n0;

/**
 * Stand-in for a CameraX camera-control part with an active flag (CameraX is not on the class path;
 * no app caller builds this case): a pending operation's completer is failed when the control
 * becomes inactive, and a deferred update is posted to the owner when it becomes active again.
 */
public class e_2 {
    /** The control is active. */
    public boolean a;
    /** An update waits for the control to become active. */
    public boolean b;
    /** The owning camera control (q.h_2). */
    public Object c;
    /** Completer (CallbackToFutureAdapter.Completer) of the pending operation, or null. */
    public Object g_2;

    public e_2(Object owner) {
        this.c = owner;
    }
}
