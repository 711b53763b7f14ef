package app.menu;

import java.security.MessageDigest;

/**
 * Adds an option's value to a cache key, as Glide's {@code Option.CacheKeyUpdater}: keyBytes
 * name the option, value is its value.
 */
public interface ItemMenuListener {
    void updateDigest(byte[] keyBytes, Object value, MessageDigest digest);
}
