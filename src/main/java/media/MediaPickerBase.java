package media;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PictureSelector's private system-picker fragment as it takes the uris the system
 * picker returns: each becomes a {@link MediaItem} in the selection. PictureSelector's internals
 * are private and no app caller builds the case that uses it.
 */
public class MediaPickerBase {

    /** The selection settings. */
    public static class Config {
        /** Items picked so far. */
        public final List<MediaItem> selectedResults = new ArrayList<>();
    }

    public final Config config = new Config();
    /** Whether the last pick returned nothing. */
    public boolean selectionEmpty;
    /** Whether the last pick has been handed over. */
    public boolean selectionComplete;

    /** The picked item for a path or content uri. */
    public MediaItem buildMediaItem(String path) {
        return new MediaItem(path);
    }

    /** The picker returned nothing. */
    public void onSelectionEmpty() {
        selectionEmpty = true;
        selectionComplete = false;
    }

    /** The picked items are in {@link Config#selectedResults}. */
    public void onSelectionComplete() {
        selectionEmpty = config.selectedResults.isEmpty();
        selectionComplete = true;
    }
}
