package androidx.camera.core.impl;

/**
 * Stand-in for CameraX's ImageReaderProxy.OnImageAvailableListener (CameraX is not on the class
 * path; no app caller builds this case): told when {@code imageReader} has a new image.
 */
public interface p0_2 {
    void b(q0_2 imageReader);
}
