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
                WeatherFragment2 self = owner;
                AppSettings in = AppSettings.prefs;
                in.getProvince();
                self.cityName = in.getCityName();
                self.districtName = in.getDistrict();
                self.longitude = in.getLon();
                self.latitude = in.getLat();
                if (self.locationView != null) {
                    // Title falls back from district to city to the "选择城市" prompt.
                    if (!TextUtils.isEmpty(self.districtName)) {
                        self.locationView.setText(self.districtName);
                    } else if (!TextUtils.isEmpty(self.cityName)) {
                        self.locationView.setText(self.cityName);
                    } else {
                        self.locationView.setText("选择城市");
                    }
                }
                // With neither city nor district saved, the city picker opens and no weather is
                // loaded. The ad request below still runs.
                if (TextUtils.isEmpty(self.cityName) && TextUtils.isEmpty(self.districtName)) {
                    self.openActivity(AcSelectCity.class);
                } else {
                    // Cached weather is shown as is; the network is only used when no cache
                    // exists.
                    WeatherResponse w = ApplicationWnl.instance.dataStore;
                    if (w != null) {
                        self.bindWeatherData(w);
                    } else {
                        self.loadWeatherData(self.longitude, self.latitude);
                    }
                }
                WnlApi api = WnlApi.getInstance();
                AdBannerCallback cb = new AdBannerCallback(self);
                api.getClass();
                WnlApi.getAdvertList("wnl_weatherad2", cb);
                return;
            }
            case 2: {
                // loadWeatherData posts this while the request runs; DispatchCallback type 2 stops it.
                owner.refreshLayout.setRefreshing(true);
                return;
            }
            default: {
                WeatherFragment2 f = owner;
                WnlApi api = WnlApi.getInstance();
                AdLoadCallback2 cb = new AdLoadCallback2(f);
                api.getClass();
                WnlApi.getAdvertList("wnl_weatherad", cb);
            }
        }
    }
}
