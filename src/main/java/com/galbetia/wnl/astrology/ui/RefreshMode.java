/*
 * Names two ways a list update can go: refreshing or loading more.
 */
package com.galbetia.wnl.astrology.ui;

public enum RefreshMode {
    REFRESH,
    /**
     * 加载更多
     */
    LOAD_MORE;
}
