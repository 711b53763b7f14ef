package q;

/**
 * Stand-in for CameraX's Camera2CameraImpl.InternalState (CameraX is not on the class path; a
 * camera is a device): the states of a camera's life cycle.
 */
public enum p_2 {
    INITIALIZED, PENDING_OPEN, OPENING, OPENED, CLOSING, REOPENING, RELEASING, RELEASED
}
