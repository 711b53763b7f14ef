package app.misc;

/**
 * Holds the camera view a tap-to-focus result is reported to (stand-in for PictureSelector camerax's
 * focus callback; no app caller builds the DispatchTask case that reads it).
 */
public class FocusCallbackHolder {
    /** The camera view that started the focus. */
    public final Object camera;

    public FocusCallbackHolder(Object camera) {
        this.camera = camera;
    }
}
