package app.refresh;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * Input callbacks of list pages: a text result arrived, a text was picked or typed, the list was
 * pulled to refresh (down) or to load more (up). As a PullToRefreshBase.OnRefreshListener2 the
 * pulls of the list view land in onRefreshRequested and onLoadMore; as an XPopup
 * OnSelectListener the picked row lands in onTextChanged.
 */
public interface ItemClickListener extends PullToRefreshBase.OnRefreshListener2<ListView>, OnSelectListener {
    void acceptText(int code, Object data);

    void onTextChanged(String text);

    /** The list was pulled down to refresh. */
    void onRefreshRequested();

    /** The list was pulled up to load more. */
    void onLoadMore();

    @Override
    default void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        onRefreshRequested();
    }

    @Override
    default void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        onLoadMore();
    }

    @Override
    default void onSelect(int position, String text) {
        onTextChanged(text);
    }
}
