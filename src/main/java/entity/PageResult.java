package entity;

import java.util.ArrayList;

/** One page of a paged media query: its rows and whether another page may follow. */
public class PageResult {
    /** True when this page had rows, so the next page is worth asking for. */
    public boolean hasMore;
    /** The rows of the page (media.MediaItem); null means none. */
    public ArrayList data;
}
