package pullrefresh;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh list callbacks: pulled down to refresh, pulled up to load more. As a
 * PullToRefreshBase.OnRefreshListener2 the pulls of the list view land here.
 */
public interface PullRefreshListener extends PullToRefreshBase.OnRefreshListener2<ListView> {
    void onPullDown();

    void onPullUp();

    @Override
    default void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        onPullDown();
    }

    @Override
    default void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        onPullUp();
    }
}
