package app.dispatch2;

import java.util.ArrayList;
import java.util.List;

import media.MediaItem;
import media.PageData;

/**
 * Settings and state of one media-picker session (stands in for PictureSelector's selector
 * config; no app caller builds this case): paging, the album shown and the selected items.
 */
public class DispatchState {
    /** Albums are loaded page by page. */
    public boolean refreshing = true;
    /** The first page of the "all" album shows a camera entry. */
    public boolean firstLoad;
    public int pageSize = 60;
    /** Most items that may be selected; 0 or less means no limit. */
    public int maxSelect = 9;
    /** Selected items play a short zoom when picked. */
    public boolean animateOnSelect;
    /** Album shown now; set when the first album is loaded. */
    public PageData lastData;
    /** Items selected so far, in selection order. */
    public final List<MediaItem> items = new ArrayList<>();
}
