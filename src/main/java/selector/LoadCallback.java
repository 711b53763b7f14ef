package selector;

import com.galbetia.wnl.astrology.ui.MultiCallback2;

import java.util.List;

import media.MediaItem;

/**
 * Receives one loaded page of an album. Kind 0 (built by the album click, with the picker's
 * MultiCallback2 whose target is the {@link EventPagePresenter}): the grid shows the page and the
 * list's load-more flag follows {@code hasMore}.
 */
public final class LoadCallback {
    public final int kind;
    public final Object target;

    public LoadCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void onLoaded(List<MediaItem> items, boolean hasMore) {
        if (kind == 0) {
            EventPagePresenter presenter = (EventPagePresenter) ((MultiCallback2) target).target;
            presenter.setItems(items);
            if (presenter.recycler != null) {
                presenter.recycler.setEnabledLoadMore(hasMore);
            }
        }
    }
}
