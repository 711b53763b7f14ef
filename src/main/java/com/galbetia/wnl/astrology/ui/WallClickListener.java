package com.galbetia.wnl.astrology.ui;

import android.view.View;

import app.base.BaseFragment;

/**
 * Clicks on the top bar of the weather page ({@link WeatherFragment2}): action 0 (the back
 * button) closes the page; any other action (the place name) opens the city picker.
 */
public final class WallClickListener implements View.OnClickListener {
    public final WeatherFragment2 host;
    public final int action;

    public WallClickListener(WeatherFragment2 host, int action) {
        this.host = host;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (action == 0) {
            BaseFragment fragment = host;
            // A repeated click on a closing page does nothing.
            if (fragment.activity != null && !fragment.activity.isFinishing()) {
                fragment.activity.finish();
            }
        } else {
            host.openActivity(AcSelectCity.class);
        }
    }
}
