package digest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import factory.Poolable;

/**
 * A pooled SHA-256 digest used to turn cache keys into file names.
 */
public final class DigestHolder implements Poolable {
    public final MessageDigest digest;
    private final Poolable.Verifier verifier = new Poolable.Verifier();

    public DigestHolder(MessageDigest digest) {
        this.digest = digest;
    }

    /** A holder with a new SHA-256 digest. */
    public static DigestHolder create() {
        try {
            return new DigestHolder(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Poolable.Verifier getVerifier() {
        return verifier;
    }
}
