/*
 * Lazily loaded card that shows the current weather and a five-day forecast. initView binds the
 * views and hides the details block. Each time the card becomes visible, it reloads the saved city
 * and district into the address label and schedules a delayed step, and weather events from
 * EventBus are re-posted after 200 ms. bindWeather fills the current-conditions views from the
 * first day of the data and, given five or more days, the forecast rows; taps on the card or its
 * more button open the weather page.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.LazyFragment;
import app.camera.CommonHelpers;
import app.core.PrefsTaskHandler;
import app.ui2.TextFormatter;
import app.weather.model.DetailRecord;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.WeatherUtils;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.TianQiBeanSeven;
import event.WeatherHolder;
import settings.AppSettings;
import util.future.DispatchTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WeatherFragment extends LazyFragment {
    public ImageView currentIconView;
    public TextView currentTempView;
    public TextView currentFeelView;
    public TextView currentWeatherDesView;

    public TextView todayDateView;
    public TextView todayLunarView;
    public TextView todayTempView;
    public ImageView todayIcon;
    public TextView todayWeatherView;
    public TextView tomorrowDateView;
    public TextView tomorrowLunarView;
    public TextView tomorrowTempView;
    public ImageView tomorrowIcon;
    public TextView tomorrowWeatherView;
    public TextView day3DateView;
    public TextView day3LunarView;
    public TextView day3TempView;
    public ImageView day3Icon;
    public TextView day3WeatherView;
    public TextView day4DateView;
    public TextView day4LunarView;
    public TextView day4TempView;
    public ImageView day4Icon;
    public TextView day4WeatherView;
    public TextView day5DateView;
    public TextView day5LunarView;
    public TextView day5TempView;
    public ImageView day5Icon;
    public TextView day5WeatherView;
    public LinearLayout detailsLayout;
    public LinearLayout contentLayout;
    public TextView addressView;
    public TintTextView moreButton;
    /**
     * These start as empty strings and are overwritten from AppSettings on each change to visible.
     */
    public String cityName = "";
    public String districtName = "";

    @Override
    public final int getLayoutId() {
        return R.layout.emui_fragmenthomeweather;
    }

    @Override
    public final void initView() {
        // Every view field stays null until this runs, so bindWeather depends on it having been
        // called first.
        contentLayout = (LinearLayout) findViewById2(R.id.llContent);
        addressView = (TextView) findViewById2(R.id.tv_address);
        todayDateView = (TextView) findViewById2(R.id.tvDay1);
        todayLunarView = (TextView) findViewById2(R.id.tvDay11);
        todayIcon = (ImageView) findViewById2(R.id.imgIcon1);
        todayWeatherView = (TextView) findViewById2(R.id.tvWeather1);
        todayTempView = (TextView) findViewById2(R.id.tvTemp1);
        tomorrowDateView = (TextView) findViewById2(R.id.tvDay2);
        tomorrowLunarView = (TextView) findViewById2(R.id.tvDay22);
        tomorrowIcon = (ImageView) findViewById2(R.id.imgIcon2);
        tomorrowWeatherView = (TextView) findViewById2(R.id.tvWeather2);
        tomorrowTempView = (TextView) findViewById2(R.id.tvTemp2);
        day3DateView = (TextView) findViewById2(R.id.tvDay3);
        day3LunarView = (TextView) findViewById2(R.id.tvDay33);
        day3Icon = (ImageView) findViewById2(R.id.imgIcon3);
        day3WeatherView = (TextView) findViewById2(R.id.tvWeather3);
        day3TempView = (TextView) findViewById2(R.id.tvTemp3);
        day4DateView = (TextView) findViewById2(R.id.tvDay4);
        day4LunarView = (TextView) findViewById2(R.id.tvDay44);
        day4Icon = (ImageView) findViewById2(R.id.imgIcon4);
        day4WeatherView = (TextView) findViewById2(R.id.tvWeather4);
        day4TempView = (TextView) findViewById2(R.id.tvTemp4);
        day5DateView = (TextView) findViewById2(R.id.tvDay5);
        day5LunarView = (TextView) findViewById2(R.id.tvDay55);
        day5Icon = (ImageView) findViewById2(R.id.imgIcon5);
        day5WeatherView = (TextView) findViewById2(R.id.tvWeather5);
        day5TempView = (TextView) findViewById2(R.id.tvTemp5);
        RecyclerView zhishuView = (RecyclerView) findViewById2(R.id.rcvZhishu);
        currentFeelView = (TextView) findViewById2(R.id.tvNowTigan);
        currentIconView = (ImageView) findViewById2(R.id.imgNowWeatherIcon);
        currentTempView = (TextView) findViewById2(R.id.tvNowWeather);
        currentWeatherDesView = (TextView) findViewById2(R.id.tvNowWeatherDes);
        detailsLayout = (LinearLayout) findViewById2(R.id.llItems);
        moreButton = (TintTextView) findViewById2(R.id.tvMore);

        // Both listeners are this fragment, and onClick tells them apart by view id.
        contentLayout.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        // The details block stays hidden until bindWeather receives at least one day of data.
        detailsLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onVisibleChanged(boolean isVisible) {
        // Work runs only on becoming visible; becoming hidden does nothing.
        if (isVisible) {
            AppSettings prefs = AppSettings.instance;
            // Reloading the stored settings means a city chosen elsewhere shows up on the next
            // return to this card.
            prefs.load();
            cityName = prefs.getCityName();
            districtName = prefs.getDistrict();
            prefs.getLng();
            prefs.getLat();
            // The label update is skipped while addressView is null, which is the case before
            // initView. District wins over city, and with both empty the label reads 选择城市.
            if (addressView != null) {
                if (!TextUtils.isEmpty(districtName)) {
                    addressView.setText(districtName);
                } else if (!TextUtils.isEmpty(cityName)) {
                    addressView.setText(cityName);
                } else {
                    addressView.setText("选择城市");
                }
            }
            // Posts DelayedStep with code 24 to run 10000 ms later, and each change to visible
            // schedules another one.
            TextFormatter.postDelayed(this, new androidx.activity.DelayedStep(24, this), 10000L);
        }
    }

    // Shows the current weather and, when at least five days are present, the five-day forecast.
    public static void bindWeather(WeatherFragment weatherFragment, TianQiBeanSeven tianQiBeanSeven) {
        // getClass() on the parameter throws NullPointerException at once when the fragment is
        // null, before any data is read.
        weatherFragment.getClass();
        ArrayList list = new ArrayList();
        if (tianQiBeanSeven != null) {
            List<TianQiBeanSeven.DataBean> data = tianQiBeanSeven.getData();
            // Null or empty data leaves the whole card unchanged, including the hidden details
            // block.
            if (data != null && data.size() > 0) {
                weatherFragment.detailsLayout.setVisibility(View.VISIBLE);
                TianQiBeanSeven.DataBean dataBean = data.get(0);
                // A null first entry still leaves the details block visible, with no text filled
                // in.
                if (dataBean != null) {
                    String humidity = dataBean.getHumidity();
                    // Wind, wind speed and humidity are joined directly, so 南风, 2级 and 45% give
                    // 南风2级  |  湿度45%.
                    weatherFragment.currentFeelView.setText(dataBean.getWin() + dataBean.getWin_speed() + "  |  湿度" + humidity);
                    // Concatenating with "" turns any value, null included, into a String before
                    // formatIntegerText; null becomes "null".
                    String temperature = WeatherUtils.formatIntegerText("" + dataBean.getTem());
                    weatherFragment.currentTempView.setText(temperature + "°");
                    weatherFragment.currentWeatherDesView.setText("" + dataBean.getWea());
                    // The icon is picked from the weather image code together with the sunrise and
                    // sunset times.
                    weatherFragment.currentIconView.setBackgroundResource(WeatherUtils.getHazardIconRes(dataBean.getWea_img(), dataBean.getSunrise(), dataBean.getSunset()));
                    // Every entry of data becomes one DetailRecord, so list.size() equals
                    // data.size().
                    for (int i = 0; i < data.size(); i++) {
                        TianQiBeanSeven.DataBean dayBean = data.get(i);
                        DetailRecord weatherNgea = new DetailRecord();
                        // The record's latitude holds tem1 and its longitude holds tem2. Each is
                        // parsed only when it is non-empty and accepted by AppUtils.isNumber, and
                        // is otherwise 0, so "28" gives 28 and any text isNumber rejects gives 0.
                        weatherNgea.latitude = !TextUtils.isEmpty(dayBean.getTem1()) && AppUtils.isNumber(dayBean.getTem1()) ?
                                Integer.parseInt(dayBean.getTem1()) : 0;
                        weatherNgea.longitude = !TextUtils.isEmpty(dayBean.getTem2()) && AppUtils.isNumber(dayBean.getTem2()) ?
                                Integer.parseInt(dayBean.getTem2()) : 0;
                        // name, code and province carry the image code, the date and the weather
                        // text.
                        weatherNgea.name = dayBean.getWea_img();
                        weatherNgea.code = dayBean.getDate();
                        weatherNgea.province = dayBean.getWea();
                        // Only the first record gets sunrise and sunset; records 1 to 4 pass their
                        // unset village and address to getHazardIconRes.
                        if (i == 0) {
                            weatherNgea.village = dayBean.getSunrise();
                            weatherNgea.address = dayBean.getSunset();
                        }
                        list.add(weatherNgea);
                    }
                    // With fewer than five days the forecast rows stay untouched, while the
                    // current weather above is already shown.
                    if (list.size() >= 5) {
                        Date date = new Date();
                        // The month and day come from the device clock in the default time zone,
                        // for example 3月7日. The string is computed once and passed to
                        // dateAfterDays with offsets 0 to 4 for the five rows.
                        String monthDayStr = new SimpleDateFormat("M月d日").format(date);
                        DetailRecord weatherNgea = (DetailRecord) list.get(0);
                        weatherFragment.todayDateView.setText("今天");
                        weatherFragment.todayLunarView.setText(AppUtils.dateAfterDays(0, monthDayStr));
                        TextView todayTemp = weatherFragment.todayTempView;
                        // The builder starts with longitude followed by °/, and latitude and ° are
                        // passed on with it. With tem1 28 and tem2 19, the builder holds 19°/ and
                        // 28 and ° are handed over.
                        CommonHelpers.appendIntAndShow(new StringBuilder().append((int) weatherNgea.longitude).append("°/"),
                                (int) weatherNgea.latitude, "°", todayTemp);
                        weatherFragment.todayIcon.setBackgroundResource(WeatherUtils.getHazardIconRes(weatherNgea.name, weatherNgea.village, weatherNgea.address));
                        TextView weatherView = weatherFragment.todayWeatherView;
                        CommonHelpers.appendTwoAndShow(new StringBuilder(), weatherNgea.province, "", weatherView);
                        // The fixed labels 今天 and 明天 name the first two rows; rows 3 to 5 take
                        // their labels from each record's date through formatDayLabel.
                        weatherNgea = (DetailRecord) list.get(1);
                        weatherFragment.tomorrowDateView.setText("明天");
                        weatherFragment.tomorrowLunarView.setText(AppUtils.dateAfterDays(1, monthDayStr));
                        TextView tomorrowTemp = weatherFragment.tomorrowTempView;
                        CommonHelpers.appendIntAndShow(new StringBuilder().append((int) weatherNgea.longitude).append("°/"),
                                (int) weatherNgea.latitude, "°", tomorrowTemp);
                        weatherFragment.tomorrowIcon.setBackgroundResource(WeatherUtils.getHazardIconRes(weatherNgea.name, weatherNgea.village, weatherNgea.address));
                        // tomorrowTemp is reused from here on as a scratch variable for the later
                        // rows' views.
                        tomorrowTemp = weatherFragment.tomorrowWeatherView;
                        CommonHelpers.appendTwoAndShow(new StringBuilder(), weatherNgea.province, "", tomorrowTemp);
                        weatherNgea = (DetailRecord) list.get(2);
                        weatherFragment.day3DateView.setText(AppUtils.formatDayLabel(weatherNgea.code));
                        weatherFragment.day3LunarView.setText(AppUtils.dateAfterDays(2, monthDayStr));
                        tomorrowTemp = weatherFragment.day3TempView;
                        CommonHelpers.appendIntAndShow(new StringBuilder().append((int) weatherNgea.longitude).append("°/"),
                                (int) weatherNgea.latitude, "°", tomorrowTemp);
                        weatherFragment.day3Icon.setBackgroundResource(WeatherUtils.getHazardIconRes(weatherNgea.name, weatherNgea.village, weatherNgea.address));
                        tomorrowTemp = weatherFragment.day3WeatherView;
                        CommonHelpers.appendTwoAndShow(new StringBuilder(), weatherNgea.province, "", tomorrowTemp);
                        weatherNgea = (DetailRecord) list.get(3);
                        weatherFragment.day4DateView.setText(AppUtils.formatDayLabel(weatherNgea.code));
                        weatherFragment.day4LunarView.setText(AppUtils.dateAfterDays(3, monthDayStr));
                        tomorrowTemp = weatherFragment.day4TempView;
                        CommonHelpers.appendIntAndShow(new StringBuilder().append((int) weatherNgea.longitude).append("°/"),
                                (int) weatherNgea.latitude, "°", tomorrowTemp);
                        weatherFragment.day4Icon.setBackgroundResource(WeatherUtils.getHazardIconRes(weatherNgea.name, weatherNgea.village, weatherNgea.address));
                        tomorrowTemp = weatherFragment.day4WeatherView;
                        CommonHelpers.appendTwoAndShow(new StringBuilder(), weatherNgea.province, "", tomorrowTemp);
                        DetailRecord weatherNgea2 = (DetailRecord) list.get(4);
                        // The fifth row reads its own record weatherNgea2; every row uses the same
                        // temperature, icon and weather-text steps.
                        weatherFragment.day5DateView.setText(AppUtils.formatDayLabel(weatherNgea2.code));
                        weatherFragment.day5LunarView.setText(AppUtils.dateAfterDays(4, monthDayStr));
                        tomorrowTemp = weatherFragment.day5TempView;
                        CommonHelpers.appendIntAndShow(new StringBuilder().append((int) weatherNgea2.longitude).append("°/"),
                                (int) weatherNgea2.latitude, "°", tomorrowTemp);
                        weatherFragment.day5Icon.setBackgroundResource(WeatherUtils.getHazardIconRes(weatherNgea2.name, weatherNgea2.village, weatherNgea2.address));
                        tomorrowTemp = weatherFragment.day5WeatherView;
                        CommonHelpers.appendTwoAndShow(new StringBuilder(), weatherNgea2.province, "", tomorrowTemp);
                    }
                }
            }
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // Both the content area and the more button open the 天气 page; other ids are ignored.
        if (id == R.id.llContent || id == R.id.tvMore) {
            AdNavigator.openNormalPage(activity, "天气");
        }
    }

    /**
     * EventBus delivers WeatherHolder on the main thread. The holder is wrapped in DispatchTask
     * with code 10 and false, then posted to run 200 ms later instead of being handled at once.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(WeatherHolder holder) {
        TextFormatter.postDelayed(this, new DispatchTask(this, holder, 10, false), 200L);
    }
}
