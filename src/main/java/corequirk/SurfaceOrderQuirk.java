package corequirk;

/**
 * Stand-in for a CameraX device quirk (CameraX is not on the class path; no app caller builds the
 * case that reads it): present in the registry when the device needs the capture surfaces in a fixed order (CameraX core surface-order quirk).
 */
public final class SurfaceOrderQuirk {
    /** The device model the quirk was found on. */
    public final String model;

    public SurfaceOrderQuirk(String model) {
        this.model = model;
    }
}
