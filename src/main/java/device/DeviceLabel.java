package device;

/** Caption of the device row on the profile page (followed by "：" and the device name). */
public final class DeviceLabel {
    public static final String label = "手机型号";

    private DeviceLabel() {
    }
}
