package camera;

/** The outcome of a {@link MeteringAction} (CameraX FocusMeteringResult). */
public final class MeteringResult {
    private final boolean focusSuccessful;

    public MeteringResult(boolean focusSuccessful) {
        this.focusSuccessful = focusSuccessful;
    }

    public boolean isFocusSuccessful() {
        return focusSuccessful;
    }
}
