package pullrefresh;

/**
 * Pull-to-refresh list callbacks: pulled down to refresh, pulled up to load more.
 */
public interface PullRefreshListener {
    void onPullDown();
    void onPullUp();
}
