/*
 * Applies a city picked from a list: the chosen area is written into the shared app settings,
 * posted on the default EventBus as an AreaHolder, and the selecting activity is then closed.
 */
package com.galbetia.wnl.astrology.ui;

import com.galbetia.wnl.model.resp.RespArea;

import org.greenrobot.eventbus.EventBus;
import config.AppConfig;
import event.AreaHolder;
import app.tabs.FirstDayListener;
import settings.AppSettings;

public final class CitySelectListener implements FirstDayListener {
    public final AcSelectCity activity;

    public CitySelectListener(AcSelectCity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int index, Object item) {
        // The item must be a RespArea.ZyArea; any other type throws ClassCastException here,
        // before any setting is written.
        RespArea.ZyArea zyArea = (RespArea.ZyArea) item;

        AppSettings settings = AppConfig.settings;
        settings.setProvince(zyArea.getProvince());
        settings.setCityName(zyArea.getCity());
        settings.setDistrict(zyArea.getCounty());
        settings.setLon(zyArea.getLon());
        settings.setLat(zyArea.getLat());
        EventBus.getDefault().post(new AreaHolder(zyArea));
        activity.finish();
    }
}
