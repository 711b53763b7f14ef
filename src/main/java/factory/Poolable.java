package factory;

/**
 * An object that lives in a factory pool. Its verifier records whether it is back in the pool,
 * so use after release can be caught.
 */
public interface Poolable {
    Verifier getVerifier();

    /** Release state of one pooled object. */
    final class Verifier {
        public volatile boolean isReleased;

        public void throwIfReleased() {
            if (isReleased) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
