package androidx.camera.core.impl;

/**
 * Stand-in for CameraX's ImageReaderProxy (CameraX is not on the class path; no app caller builds
 * a capture pipeline): a source of camera images.
 */
public interface q0_2 {
    /** Takes the newest image, dropping older ones; {@code null} when none is ready. */
    AutoCloseable b();
}
