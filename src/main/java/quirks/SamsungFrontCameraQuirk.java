package quirks;

/**
 * Added by {@code h0_2.k} for Samsung front cameras below API 33.
 */
public final class SamsungFrontCameraQuirk implements Quirk {
    public SamsungFrontCameraQuirk() {
    }
}
