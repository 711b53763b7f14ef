package quirks;

/**
 * Added by {@code h0_2.k} on any lens of the motorola MotoG3 and the samsung SM-G532F and SM-J700F.
 */
public final class ListedDeviceQuirk implements Quirk {
    public ListedDeviceQuirk() {
    }
}
