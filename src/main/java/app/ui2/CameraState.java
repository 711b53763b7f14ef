package app.ui2;

/**
 * Stand-in for CameraX's internal camera state (Camera2CameraImpl.InternalState). CameraX is not
 * on the class path and no app caller builds the case that uses it.
 */
public enum CameraState {
    INITIALIZED, PENDING_OPEN, OPENING, OPENED, CLOSING, REOPENING, RELEASING, RELEASED
}
