package app.io;

/**
 * Shared scratch for turning a SHA-256 digest (32 bytes) into 64 lower-case hex chars. Callers
 * lock buffer while they fill it.
 */
public final class HexUtil {
    public static final char[] digits = "0123456789abcdef".toCharArray();
    public static final char[] buffer = new char[64];

    private HexUtil() {
    }

    public static String toHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 255;
            out[i * 2] = digits[v >>> 4];
            out[i * 2 + 1] = digits[v & 15];
        }
        return new String(out);
    }
}
