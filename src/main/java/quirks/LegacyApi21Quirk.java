package quirks;

/**
 * Added by {@code h0_2.k} for cameras at hardware level LEGACY on API 21.
 */
public final class LegacyApi21Quirk implements Quirk {
    public LegacyApi21Quirk() {
    }
}
