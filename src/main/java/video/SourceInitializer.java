package video;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

/**
 * Points a media extractor or metadata retriever at one kind of video source (a byte buffer, an
 * asset file descriptor...), so a frame decoder can read any of them the same way.
 */
public interface SourceInitializer {
    /** Sets {@code source} as the data source of {@code extractor}. */
    void initExtractor(MediaExtractor extractor, Object source) throws IOException;

    /** Sets {@code source} as the data source of {@code retriever}. */
    void initRetriever(MediaMetadataRetriever retriever, Object source);
}
