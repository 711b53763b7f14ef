package media;

import java.util.ArrayList;
import java.util.List;

/**
 * One album (folder) of the media picker (stands in for PictureSelector's LocalMediaFolder): its
 * id, the items loaded so far, the selected ones, and where paging stopped.
 */
public class PageData {
    /** Album id; -1 is the combined "all media" album. */
    public long id;
    /** Last loaded page number. */
    public int page;
    /** Scroll position of the list when the album was left. */
    public int scrollX;
    /** Whether paging may go on (the list's load-more flag when the album was left). */
    public boolean isLastPage;
    private final List<MediaItem> items = new ArrayList<>();
    private final List<MediaItem> selectedItems = new ArrayList<>();

    public List<MediaItem> getItems() {
        return items;
    }

    public List<MediaItem> getSelectedItems() {
        return selectedItems;
    }
}
