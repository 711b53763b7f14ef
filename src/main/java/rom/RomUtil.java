package rom;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Tells which vendor system the phone runs (MIUI, ColorOS, EMUI, MagicOS, OriginOS, ...), read
 * once from the vendor's system properties, so that the weather page can open the phone's own
 * weather app. {@link #romName} is the system's name and {@link #romType} its
 * {@code String.hashCode()} ("OriginOS" gives 1443687338).
 */
public final class RomUtil {
    public static final String MIUI = "MIUI";
    public static final String COLOR_OS = "ColorOS";
    public static final String EMUI = "EMUI";
    public static final String MAGIC_OS = "MagicOS";
    public static final String ORIGIN_OS = "OriginOS";
    public static final String FLYME = "Flyme";
    public static final String ONE_UI = "OneUI";
    public static final String ANDROID = "Android";

    /** The detected system's name, one of the constants above. */
    public static final String romName = detect();
    /** {@code romName.hashCode()}. */
    public static final int romType = romName.hashCode();

    private RomUtil() {
    }

    public static boolean isMiui() {
        return MIUI.equals(romName);
    }

    /** ColorOS, the system of OPPO (and realme, OnePlus) phones. */
    public static boolean isOppo() {
        return COLOR_OS.equals(romName);
    }

    /** EMUI, the system of Huawei phones. */
    public static boolean isHuawei() {
        return EMUI.equals(romName);
    }

    /** MagicOS, the system of Honor phones. */
    public static boolean isHonor() {
        return MAGIC_OS.equals(romName);
    }

    /** OriginOS, the system of vivo phones. */
    public static boolean isVivo() {
        return ORIGIN_OS.equals(romName);
    }

    private static String detect() {
        if (!TextUtils.isEmpty(prop("ro.miui.ui.version.name"))) {
            return MIUI;
        }
        if (!TextUtils.isEmpty(prop("ro.build.version.opporom")) || !TextUtils.isEmpty(prop("ro.build.version.oplusrom"))) {
            return COLOR_OS;
        }
        if (!TextUtils.isEmpty(prop("ro.build.version.magic"))) {
            return MAGIC_OS;
        }
        if (!TextUtils.isEmpty(prop("ro.build.version.emui"))) {
            return "honor".equalsIgnoreCase(Build.MANUFACTURER) ? MAGIC_OS : EMUI;
        }
        if (!TextUtils.isEmpty(prop("ro.vivo.os.version"))) {
            return ORIGIN_OS;
        }
        if (!TextUtils.isEmpty(prop("ro.build.display.id")) && prop("ro.build.display.id").toLowerCase().contains("flyme")) {
            return FLYME;
        }
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        switch (maker) {
            case "xiaomi":
                return MIUI;
            case "oppo":
            case "realme":
            case "oneplus":
                return COLOR_OS;
            case "huawei":
                return EMUI;
            case "honor":
                return MAGIC_OS;
            case "vivo":
                return ORIGIN_OS;
            case "meizu":
                return FLYME;
            case "samsung":
                return ONE_UI;
            default:
                return ANDROID;
        }
    }

    /** A system property, or "" when it is unset or cannot be read. */
    private static String prop(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, "");
            return value == null ? "" : value.toString();
        } catch (Throwable e) {
            return "";
        }
    }
}
