package source;

import com.bumptech.glide.load.engine.cache.DiskCache;

/**
 * Stand-in for Glide's private DecodeJob.DiskCacheProvider: gives the disk cache a pooled decode
 * session reads from and writes to. No app caller builds the case that uses it.
 */
public interface DataSource {

    DiskCache getDiskCache();
}
