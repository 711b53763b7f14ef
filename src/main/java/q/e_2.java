package q;

/**
 * Stand-in for a CameraX camera-control task (CameraX is not on the class path; no app caller
 * builds this case). Kind 1: the control became active again, so its session request is rebuilt.
 */
public final class e_2 implements Runnable {
    public final h_2 owner;
    public final int kind;

    public e_2(h_2 owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            owner.updateSessionConfig();
        }
    }
}
