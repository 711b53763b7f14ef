package quirk;

/**
 * Stand-in for a CameraX device quirk (CameraX is not on the class path; no app caller builds the
 * case that reads it): present in the registry when the device's auto-exposure flash modes misbehave during a capture (CameraX AE-flash quirk family).
 */
public final class AeFlashQuirk {
    /** The device model the quirk was found on. */
    public final String model;

    public AeFlashQuirk(String model) {
        this.model = model;
    }
}
