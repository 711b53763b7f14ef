package quirk;

/**
 * Stand-in for a CameraX device quirk carrying one value (CameraX is not on the class path).
 * No app caller builds the case that reads it.
 */
public final class CameraQuirk {
    /** The value the quirk carries. */
    public final Object value;

    public CameraQuirk(Object value) {
        this.value = value;
    }
}
