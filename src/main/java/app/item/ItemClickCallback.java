package app.item;

import app.media.model.MediaItem;

/** Events of a preview page that the preview screen listens to. */
public interface ItemClickCallback {
    /** The page's playing item changed; {@code path} is {@code null} when playback stopped. */
    void onPathChanged(String path);

    /** The page's item was long-pressed (download/save request). */
    void onLongPress(MediaItem item);
}
