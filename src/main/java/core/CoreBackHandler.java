package core;

/**
 * A screen that handles the back key itself (title-bar back and the hardware key take the same
 * path), reached through {@code HomeBackCallback} of any kind other than the home screen's.
 */
public interface CoreBackHandler {
    /** Handles one back press. */
    void handleBack();
}
