package ssl;

/** TLS settings of the HTTP client. */
public final class SslUtil {
    /**
     * Host names that a strict {@code HostVerifier} (mode other than 0) refuses even with a valid
     * certificate. None are blocked.
     */
    public static final String[] blockedHosts = new String[0];

    private SslUtil() {
    }
}
