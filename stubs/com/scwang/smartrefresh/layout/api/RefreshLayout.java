/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface (library not served by any
 * registry; 2.x is served but in another package): what refresh and load-more listeners are
 * handed, to end the refresh or load they started.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {
    /** Ends a refresh now, successfully. */
    RefreshLayout finishRefresh();

    /** Ends a load-more now, successfully. */
    RefreshLayout finishLoadMore();

    /** The layout itself. */
    ViewGroup getLayout();
}
