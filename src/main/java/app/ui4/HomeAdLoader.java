package app.ui4;

/**
 * Refresh and load-more requests of a list that shows home ads.
 */
public interface HomeAdLoader {
    void onRefresh();
    void onRefreshRequested();
    void onLoadMore();
}
