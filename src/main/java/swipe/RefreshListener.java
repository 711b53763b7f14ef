package swipe;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A list page that reloads when its {@link SwipeRefreshLayout} is pulled; it registers itself
 * with {@code setOnRefreshListener(this)}.
 */
public interface RefreshListener extends SwipeRefreshLayout.OnRefreshListener {
}
