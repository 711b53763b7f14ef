/*
 * Stand-in for SmartRefreshLayout 1.x's DefaultRefreshFooterCreator (library not served by any
 * registry): makes the load-more footer of every SmartRefreshLayout that gets none of its own.
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;
import android.view.View;

public interface DefaultRefreshFooterCreator {
    View createRefreshFooter(Context context, RefreshLayout layout);
}
