package camerax;

/**
 * Stand-in for a CameraX configuration that names the camera to use; registered configs are
 * looked up by class in {@link CameraXRegistry#configs}. CameraX is not on the class path and no app caller builds the case that uses it.
 */
public final class CameraSelectorConfig {

    /** The camera chosen (an id, or a selector). */
    public final Object value;

    public CameraSelectorConfig(Object value) {
        this.value = value;
    }
}
