package quirks;

/**
 * Added by {@code h0_2.k} for cameras at hardware level LEGACY.
 */
public final class LegacyModeQuirk implements Quirk {
    public LegacyModeQuirk() {
    }
}
