package app.refresh;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh callbacks of a list page: onSuccess2 reloads from the first page (pull down,
 * both pull directions enabled again), reload loads the next data (pull up). As a
 * PullToRefreshBase.OnRefreshListener2 the pulls of the list view land here.
 */
public interface OnRefreshListener extends PullToRefreshBase.OnRefreshListener2<ListView> {
    void reload();

    void onSuccess2();

    @Override
    default void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        onSuccess2();
    }

    @Override
    default void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        reload();
    }
}
