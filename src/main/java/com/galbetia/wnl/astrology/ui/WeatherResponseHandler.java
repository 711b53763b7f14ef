/*
 * Handles the weather reply for HomeYijiFragment. It caches the result app-wide and broadcasts it
 * on the EventBus with the owner's location names. It then fills the fragment's air quality badge,
 * description, temperature and icon from the first entry of the data list.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;
import android.text.TextUtils;

import com.galbetia.wnl.ApplicationWnl;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.TianQiBeanSeven;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.WeatherUtils;

import error.ErrorInfo;
import org.greenrobot.eventbus.EventBus;
import event.WeatherHolder;
import callback.ResultCallback;

import java.util.List;

public final class WeatherResponseHandler implements ResultCallback {
    public final HomeYijiFragment owner;
    public final String city;
    public final String district;

    public WeatherResponseHandler(HomeYijiFragment owner, String city, String district) {
        this.owner = owner;
        this.city = city;
        this.district = district;
    }

    @Override
    public final void onSuccess(Object o) {
        int level = 0;
        HomeYijiFragment owner = this.owner;
        Activity activity = owner.activity;
        // Because of short-circuit evaluation, the result is cached only when the activity exists
        // and is not finishing. A null result still overwrites the cache with null and then stops.
        // A reply that is not a TianQiBeanSeven throws ClassCastException.
        if (activity != null && !activity.isFinishing()
                && (ApplicationWnl.instance.weatherData = (TianQiBeanSeven) o) != null) {
            EventBus eventBus = EventBus.getDefault();
            // The event carries the owner's province, city and county names as they stand when the
            // reply arrives.
            String province = owner.provinceName;
            String cityName = owner.cityName;
            String districtName = owner.countyName;
            TianQiBeanSeven weather = ApplicationWnl.instance.weatherData;
            WeatherHolder event = new WeatherHolder();
            event.weather = weather;
            event.province = province;
            event.city = cityName;
            event.district = districtName;
            eventBus.post(event);
            List<TianQiBeanSeven.DataBean> data = ApplicationWnl.instance.weatherData.getData();
            // Only the first entry is shown. A null or empty list leaves the views untouched after
            // the event is posted.
            if (data != null && data.size() > 0) {
                TianQiBeanSeven.DataBean bean = data.get(0);
                String air = bean.getAir();
                // An empty or non-numeric air value is treated as 0 before being turned into a
                // label.
                String aqiLevel = WeatherUtils.describeAqi(!TextUtils.isEmpty(air) && AppUtils.isNumeric(air)
                        ? Float.parseFloat(air) : 0.0F);
                owner.aqiText.setText(aqiLevel);
                // map the air quality level to its background shape
                switch (aqiLevel) {
                    // The label is first reduced to a level number. "中污" keeps the initial 0 and
                    // so ends up with shape_aqi_4, while "优质" becomes 1 and gets shape_aqi_1.
                    case "中污":
                        break;
                    case "优质":
                        level = 1;
                        break;
                    case "爆表":
                        level = 2;
                        break;
                    case "良好":
                        level = 3;
                        break;
                    case "轻污":
                        level = 4;
                        break;
                    case "重污":
                        level = 5;
                        break;
                    default:
                        // An unknown label becomes -1, which matches no drawable case, so the
                        // background keeps whatever it had before.
                        level = -1;
                        break;
                }
                switch (level) {
                    case 0:
                        owner.aqiText.setBackgroundResource(R.drawable.shape_aqi_4);
                        break;
                    case 1:
                        owner.aqiText.setBackgroundResource(R.drawable.shape_aqi_1);
                        break;
                    case 2:
                        owner.aqiText.setBackgroundResource(R.drawable.shape_aqi_6);
                        break;
                    case 3:
                        owner.aqiText.setBackgroundResource(R.drawable.shape_aqi_2);
                        break;
                    case 4:
                        owner.aqiText.setBackgroundResource(R.drawable.shape_aqi_3);
                        break;
                    case 5:
                        owner.aqiText.setBackgroundResource(R.drawable.shape_aqi_5);
                        break;
                    default:
                        break;
                }
                owner.weatherDescText.setText("" + bean.getNarrative());
                // The temperature gets a degree sign, so "25" shows as "25°". A null description
                // or weather field shows as "null" through the "" concatenation.
                owner.tempText.setText(bean.getTem() + "°");
                owner.tempDescText.setText("" + bean.getWea());
                owner.weatherDescText.setFocusable(true);
                owner.weatherDescText.setSelected(true);
                String sunrise = bean.getSunrise();
                String sunset = bean.getSunset();
                // The icon is chosen from the weather text together with the sunrise and sunset
                // times.
                com.galbetia.almanac.util.WeatherUtil.setWeatherIcon(owner.weatherIcon, bean.getWea(), sunrise, sunset);
            }
        }
    }

    /**
     * Failures are ignored, so the previous cache and screen contents stay in place.
     */
    @Override
    public final void onError(ErrorInfo error) {
    }
}
