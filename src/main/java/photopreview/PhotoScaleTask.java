package photopreview;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import media.MediaItem;
import mediaview.PhotoPageHolder;

/**
 * Stand-in for PictureSelector's preview step that sets one page's scale type once its holder
 * exists (its internals are private): the pages and the position to fix (UiTaskRunner kind 18,
 * which no app caller builds).
 */
public final class PhotoScaleTask {
    /** The preview pages: their items and the holders bound so far. */
    public static final class Pages {
        public final List<MediaItem> items;
        private final Map<Integer, PhotoPageHolder> holders = new HashMap<>();

        public Pages(List<MediaItem> items) {
            this.items = items;
        }

        /** Records the holder bound at position. */
        public void bind(int position, PhotoPageHolder holder) {
            holders.put(position, holder);
        }

        /** The holder bound at position, or null when that page is not bound. */
        public PhotoPageHolder findHolder(int position) {
            return holders.get(position);
        }
    }

    public final Pages adapter;
    public final int position;

    public PhotoScaleTask(Pages adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
