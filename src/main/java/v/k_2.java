package v;

/**
 * A camera control operation was cancelled before it completed (superseded by a newer one, or the
 * camera went inactive).
 */
public final class k_2 extends Exception {

    public k_2(String message) {
        super(message);
    }
}
