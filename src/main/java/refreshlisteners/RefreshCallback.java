package refreshlisteners;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.listener.OnErrorListener;

/**
 * Refresh listener of a SmartRefreshLayout: the layout calls onError(layout) when the user pulls
 * it down, which lands in onRefresh.
 */
public interface RefreshCallback extends OnErrorListener {
    void onRefresh(RefreshLayout layout);

    @Override
    default void onError(RefreshLayout layout) {
        onRefresh(layout);
    }
}
