/*
 * Callback that receives a SmartRefreshLayout RefreshLayout when an error is reported.
 */
package app.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 错误监听器
 */
public interface OnErrorListener {
    void onError(RefreshLayout config);
}
