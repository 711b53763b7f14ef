package app.rom;

/** Phone brands (lower case, as in Build.BRAND) whose system UI needs special handling. */
public final class RomBrands {
    /** names[0] is Huawei, whose EMUI keeps the navigation bar switch in Settings.Global. */
    public static final String[] names = {"huawei", "honor", "xiaomi", "oppo", "vivo", "meizu", "samsung"};

    private RomBrands() {
    }
}
