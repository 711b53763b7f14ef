/*
 * Handles a click on the weather page in one of two ways, chosen by the action code given at
 * construction: it closes the host fragment's activity or opens the city picker.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import app.base.BaseFragment;

/**
 * 天气页点击监听：关闭页面或打开城市选择。
 */
public final class ActivityCloseClickListener implements View.OnClickListener {
    public final int action;
    public final WeatherFragment4 host;

    public ActivityCloseClickListener(WeatherFragment4 host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Action 0 closes the page; every other value, such as 1, opens AcSelectCity.
        switch (action) {
            case 0: {
                BaseFragment baseFragment = host;
                // A missing or already finishing activity is left alone, so repeated taps call
                // finish at most once per live activity.
                if (baseFragment.activity != null && !baseFragment.activity.isFinishing()) {
                    baseFragment.activity.finish();
                }
                break;
            }
            default:
                host.openActivity(AcSelectCity.class);
                break;
        }
    }
}
