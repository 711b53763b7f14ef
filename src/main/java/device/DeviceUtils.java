package device;

import java.lang.reflect.Method;

/** Questions about the system the app runs on. */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /**
     * Whether the device runs Huawei's HarmonyOS: such builds carry the class
     * {@code com.huawei.system.BuildEx}, whose {@code getOsBrand()} answers "harmony". Any other
     * system (or a failed lookup) answers false.
     */
    public static boolean isHarmonyOs() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            Method getOsBrand = buildEx.getMethod("getOsBrand");
            Object brand = getOsBrand.invoke(buildEx);
            return brand != null && "harmony".equalsIgnoreCase(brand.toString());
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            return false;
        }
    }
}
