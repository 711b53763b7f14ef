package com.galbetia.wnl.astrology.ui;

import android.widget.Toast;

/**
 * Posted to the weather page's refresh view when a weather request ends: it stops the refresh
 * spinner; status 0 (failure) also tells the user the update failed.
 */
public final class WeatherRefreshTask implements Runnable {
    public final DispatchCallback callback;
    public final int status;

    public WeatherRefreshTask(DispatchCallback callback, int status) {
        this.callback = callback;
        this.status = status;
    }

    @Override
    public void run() {
        WeatherFragment2 fragment = (WeatherFragment2) callback.target;
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }
        if (status == 0 && fragment.getContext() != null) {
            Toast.makeText(fragment.getContext(), "天气更新失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
