package keys;

import java.security.MessageDigest;

/** A pooled message digest (SHA-256) used to compute cache keys. */
public final class DigestHolder {
    public final MessageDigest messageDigest;

    public DigestHolder(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }
}
