/*
 * Callback that receives a SmartRefreshLayout RefreshLayout when a result is reported.
 */
package app.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 结果监听器
 */
public interface OnResultListener {
    void onResult(RefreshLayout config);
}
