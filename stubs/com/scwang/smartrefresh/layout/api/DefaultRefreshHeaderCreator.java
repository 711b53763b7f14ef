/*
 * Stand-in for SmartRefreshLayout 1.x's DefaultRefreshHeaderCreator (library not served by any
 * registry): makes the header of every SmartRefreshLayout that gets none of its own.
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;
import android.view.View;

public interface DefaultRefreshHeaderCreator {
    View createRefreshHeader(Context context, RefreshLayout layout);
}
