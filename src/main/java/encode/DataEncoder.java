package encode;

import java.io.File;

/** Writes a decoded resource to a cache file (Glide ResourceEncoder). */
public interface DataEncoder {
    /** How this encoder stores what it gets. */
    EncodeMode getEncodeMode(EncodeOptions options);

    /** Writes resource (an engine.ResourceHolder) to file; false when it could not. */
    boolean encode(Object resource, File file, EncodeOptions options);
}
