/*
 * Runs one of three start-up steps for a WeatherFragment2, picked by mode. Mode 0 restores the
 * saved location from AppSettings and labels the location view. It then opens AcSelectCity when no
 * place is saved, binds the weather held in the application's dataStore, or requests weather for
 * the saved coordinates. It finally asks for the wnl_weatherad2 ads through AdBannerCallback. Mode
 * 2 turns on the refresh spinner, and every other mode asks for the wnl_weatherad ads through
 * AdLoadCallback2.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;

import app.api.WnlApi;
import com.galbetia.wnl.ApplicationWnl;
import app.core.PrefsTaskHandler;
import settings.AppSettings;
import app.weather.model.WeatherResponse;

// Fragment initialization: restores cached weather data and loads ads
public final class WeatherInitTask implements Runnable {
    public final int mode;
    public final WeatherFragment2 owner;

    public WeatherInitTask(WeatherFragment2 fragment, int mode) {
        this.mode = mode;
        this.owner = fragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                AppSettings in = AppSettings.prefs;
                in.getProvince();
                owner.cityName = in.getCityName();
                owner.districtName = in.getDistrict();
                owner.longitude = in.getLon();
                owner.latitude = in.getLat();
                if (owner.locationView != null) {
                    // The label prefers the district, then the city, then a choose-city prompt; a
                    // missing locationView skips only the labelling.
                    if (!TextUtils.isEmpty(owner.districtName)) {
                        owner.locationView.setText(owner.districtName);
                    } else if (!TextUtils.isEmpty(owner.cityName)) {
                        owner.locationView.setText(owner.cityName);
                    } else {
                        owner.locationView.setText("选择城市");
                    }
                }
                // City selection opens only when both names are empty, and then this run loads no
                // weather.
                if (TextUtils.isEmpty(owner.cityName) && TextUtils.isEmpty(owner.districtName)) {
                    owner.openActivity(AcSelectCity.class);
                } else {
                    WeatherResponse w = ApplicationWnl.instance.dataStore;
                    // Cached weather is bound directly; only a null cache leads to a request by
                    // longitude and latitude.
                    if (w != null) {
                        owner.bindWeatherData(w);
                    } else {
                        owner.loadWeatherData(owner.longitude, owner.latitude);
                    }
                }
                WnlApi api = WnlApi.getInstance();
                AdBannerCallback cb = new AdBannerCallback(owner);
                api.getClass();
                // The ad request runs on every mode 0 path, including after city selection opens.
                WnlApi.getAdvertList("wnl_weatherad2", cb);
                return;
            }
            case 2: {
                // loadWeatherData posts this while the request runs; DispatchCallback type 2 stops it.
                owner.refreshLayout.setRefreshing(true);
                return;
            }
            // Mode 1 and any value other than 0 and 2 end here.
            default: {
                WnlApi api = WnlApi.getInstance();
                AdLoadCallback2 cb = new AdLoadCallback2(owner);
                api.getClass();
                WnlApi.getAdvertList("wnl_weatherad", cb);
            }
        }
    }
}
