package refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A page that reloads its list when the user pulls its {@link SwipeRefreshLayout}: it is handed
 * to {@code setOnRefreshListener(this)}. Pages name the reload {@link #onRefresh()} or
 * {@link #refreshData()}; each page implements one of the two, and a pull reaches it.
 */
public interface ItemSelectListener extends SwipeRefreshLayout.OnRefreshListener {

    @Override
    default void onRefresh() {
        refreshData();
    }

    /** Reloads the page's data; the same as {@link #onRefresh()}. */
    default void refreshData() {
        onRefresh();
    }
}
