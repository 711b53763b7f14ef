/*
 * Handles two actions for any BaseFragment, chosen by the id fixed at construction. Id 0 finishes
 * the host activity if it exists and is not already finishing. Any other id opens AcSelectCity.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;
import android.view.View;

import app.base.BaseFragment;

public final class CityClickListener implements View.OnClickListener {

    public final int id;
    public final BaseFragment host;

    public CityClickListener(BaseFragment fra, int witch)
    {
        id = witch;
        host = fra;
    }

    @Override
    public final void onClick(View v) {
        Activity activity;
        switch (id) {
            case 0:
                activity = host.activity;
                if (activity != null && !activity.isFinishing()) {
                    host.activity.finish();
                }
                break;
            default:
                host.openActivity(AcSelectCity.class);
                break;
        }
    }

}
