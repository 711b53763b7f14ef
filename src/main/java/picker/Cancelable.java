package picker;

/** Something running that can be stopped, such as a picker's pending task. */
public interface Cancelable {

    /** Stops it; calling again does nothing more. */
    void cancel();
}
