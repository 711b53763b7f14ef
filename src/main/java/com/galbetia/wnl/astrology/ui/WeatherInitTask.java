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
                // Field names do not match the data: greetingText gets the city, cityName the
                // district, forecastText the longitude and tipText the latitude.
                self.greetingText = in.getCityName();
                self.cityName = in.getDistrict();
                self.forecastText = in.getLon();
                self.tipText = in.getLat();
                if (self.titleText != null) {
                    // Title falls back from district to city to the "选择城市" prompt.
                    if (!TextUtils.isEmpty(self.cityName)) {
                        self.titleText.setText(self.cityName);
                    } else if (!TextUtils.isEmpty(self.greetingText)) {
                        self.titleText.setText(self.greetingText);
                    } else {
                        self.titleText.setText("选择城市");
                    }
                }
                // With neither city nor district saved, the city picker opens and no weather is
                // loaded. The ad request below still runs.
                if (TextUtils.isEmpty(self.greetingText) && TextUtils.isEmpty(self.cityName)) {
                    self.openActivity(AcSelectCity.class);
                } else {
                    // Cached weather is shown as is; the network is only used when no cache
                    // exists.
                    WeatherResponse w = ApplicationWnl.weatherCache.dataStore;
                    if (w != null) {
                        self.bindWeatherData(w);
                    } else {
                        self.loadWeatherData(self.forecastText, self.tipText);
                    }
                }
                WnlApi api = WnlApi.getInstance();
                AdBannerCallback cb = new AdBannerCallback(self);
                api.getClass();
                WnlApi.getAdvertList("wnl_weatherad2", cb);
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
