package camera;

/**
 * Stand-in for the CameraX step that {@link app.misc.ActionDispatcher} kind 25 runs when its
 * future ends (CameraX is not on the class path): calls through to the action it is given. No app
 * caller builds that case.
 */
public final class RotationHandler {
    private final Runnable action;

    public RotationHandler(Runnable action) {
        this.action = action;
    }

    /** Runs the action. */
    public void rotate() {
        action.run();
    }
}
