package selector;

import android.app.Dialog;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.widget.RecyclerPreloadView;

import java.util.ArrayList;
import java.util.List;

import app.dispatch2.DispatchState;
import media.MediaItem;

/**
 * The media-picker grid page (stands in for PictureSelector's picker fragment; no app caller
 * builds this case): the items of the album shown, paging, and the selection.
 */
public class EventPagePresenter extends Fragment {
    public final DispatchState state = new DispatchState();
    /** The album shown is the "all" album on its first load (camera entry shown). */
    public boolean isEmpty;
    public final ScrollState scroll = new ScrollState();
    /** Grid adapter; set by the page when its views are made. */
    public ItemsAdapter adapter;
    /** Loads album pages; set by the page's owner. */
    public PageLoader loader;
    public RecyclerPreloadView recycler;
    public Dialog loadingDialog;
    /** Last loaded page number. */
    public int page = 1;
    /** Items shown in the grid. */
    public final List<MediaItem> items = new ArrayList<>();

    /** Grid state kept per album. */
    public static final class ScrollState {
        /** The grid shows the camera entry before the items. */
        public boolean enabled;
        /** Scroll position of the grid. */
        public int offset;
    }

    /** The grid adapter's side of the page. */
    public interface ItemsAdapter {
        /** The selection changed to {@code selected}. */
        void update(List<MediaItem> selected);

        /** The grid now shows {@code items}. */
        void setData(List<MediaItem> items);
    }

    /** Loads one page of an album and reports it to {@code callback}. */
    public interface PageLoader {
        void loadPage(long albumId, int page, int pageSize, LoadCallback callback);
    }

    /** Shows {@code list} in the grid. */
    public void setItems(List<MediaItem> list) {
        List<MediaItem> copy = new ArrayList<>(list);
        items.clear();
        items.addAll(copy);
        if (adapter != null) {
            adapter.setData(items);
        }
    }

    /**
     * Selects or unselects {@code item}: 1 when it was selected and is now removed, 0 when it is
     * added, -1 when the selection is full and nothing changed.
     */
    public int toggleSelection(MediaItem item, boolean selected) {
        if (selected) {
            state.items.remove(item);
            return 1;
        }
        if (state.maxSelect > 0 && state.items.size() >= state.maxSelect) {
            return -1;
        }
        state.items.add(item);
        return 0;
    }
}
