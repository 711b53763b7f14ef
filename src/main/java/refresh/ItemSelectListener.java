package refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A page that reloads its data when the user pulls its {@link SwipeRefreshLayout}: it is handed
 * to {@code setOnRefreshListener(this)}. Pages name the reload {@link #onRefresh()},
 * {@link #refreshData()} or {@link #loadData()}; each page implements one of the three, and a
 * pull reaches it.
 */
public interface ItemSelectListener extends SwipeRefreshLayout.OnRefreshListener {

    @Override
    default void onRefresh() {
        refreshData();
    }

    /** Reloads the page's data; the same as {@link #onRefresh()}. */
    default void refreshData() {
        loadData();
    }

    /** Reloads the page's data; the same as {@link #onRefresh()}. */
    default void loadData() {
        onRefresh();
    }
}
