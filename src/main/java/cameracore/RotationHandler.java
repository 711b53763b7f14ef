package cameracore;

/**
 * Stand-in for CameraX's holder of the shared empty capture result (CameraX is not on the class
 * path; no app caller builds the capture case that reads it).
 */
public final class RotationHandler {
    /** Result holder used when a capture gathered nothing. */
    public static final AdAdapter4 DEFAULT_ADAPTER = new AdAdapter4();

    private RotationHandler() {
    }
}
