package quirk;

/**
 * Stand-in for a CameraX device quirk (CameraX is not on the class path; no app caller builds the
 * case that reads it): present in the registry when the device needs the torch turned off before a flash capture (CameraX TorchIsClosedAfterImageCapturingQuirk family).
 */
public final class TorchFlashQuirk {
    /** The device model the quirk was found on. */
    public final String model;

    public TorchFlashQuirk(String model) {
        this.model = model;
    }
}
