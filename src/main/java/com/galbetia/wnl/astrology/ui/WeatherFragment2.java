/*
 * Renders a weather page with the current conditions, a minute-level hint, hourly and multi-day
 * forecasts, life indices, air quality and today's almanac entries. initView binds every view,
 * fills the almanac from the lunar calendar, chooses between the 5-day and 15-day blocks by VIP
 * status and attaches the listeners. loadWeatherData shows the refresh spinner and asks WnlApi for
 * weather at a coordinate, and bindWeatherData spreads a WeatherResponse over the page. Within
 * bindWeatherData the daily section must run before the realtime section, because the realtime
 * section reads the sunrise/sunset fields and list1 that the daily section fills. Several string
 * fields collect the pieces of the spoken forecast, which onClick joins when the voice button is
 * tapped.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import rom.RomUtil;
import app.almanac.ItemAdapter;
import app.api.WnlApi;
import banner.IndicatorAdapter;
import app.base.LazyFragment;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.zhpan.bannerview.BannerViewPager;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.ShareImageUtil;
import com.galbetia.almanac.util.ShareTask;
import com.galbetia.almanac.util.SpeechManager;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.almanac.util.WeatherUtils;
import com.galbetia.wnl.widget.weather.AqiView;
import com.galbetia.wnl.widget.weather.HourForeCastView;
import com.galbetia.wnl.widget.weather.SunRiseViewCaiyun;
import com.galbetia.wnl.widget.weather.WeekForecastView;
import com.galbetia.wnl.widget.weather.WeekForecastView2;
import com.galbetia.wnl.widget.weather.WindForecastView;
import com.galbetia.wnl.widget.weather.WindForecastView2;
import com.galbetia.wnl.widget.weather.WindmillView;
import com.galbetia.wnl.widget.weather.sky.SkyViewBg;
import weather.effects.TextPair;
import event.WeatherEvent;
import app.ui2.TextFormatter;
import app.almanac2.ClickHandler;
import app.weather.model.AirQuality;
import app.weather.model.AlertResponse;
import app.weather.model.AqiForecast;
import app.weather.model.CarWashingIndex;
import app.weather.model.ColdRiskIndex;
import app.weather.model.ComfortDay;
import app.weather.model.DailyPollutionStats;
import app.weather.model.DailyStat;
import app.weather.model.DailyWeather;
import app.weather.model.DetailRecord;
import app.weather.model.MinutelyForecast;
import app.weather.model.NamedValue;
import app.weather.model.RealtimeSkycon;
import app.weather.model.RealtimeWeather;
import app.weather.model.RealtimeWeather2;
import app.weather.model.SkyconItem;
import app.weather.model.SunTimes;
import app.weather.model.TimedValue;
import app.weather.model.UltravioletDay;
import app.weather.model.WeatherAlert;
import app.weather.model.WeatherResponse;
import app.weather.model.WeatherResult;
import compat.ColorCompat;
import util.future.DispatchTask;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Most view fields are null until initView runs, so loadWeatherData, bindWeatherData and
 * initBanner need initView to have run first.
 */
public class WeatherFragment2 extends LazyFragment {

    public TextView selectText;
    /**
     * Voice toggle state: true means the next tap on the voice button starts speaking, and false
     * means speech was started and the next tap stops it.
     */
    public boolean voicePlayer2 = true;
    public TextView backImage;
    public LinearLayout llCenter;
    public TextView locationView;
    public ImageView imgShang;
    public TextView tvShang2;
    public TextView tvAlert;
    public int screenHeight;
    public NestedScrollView contentMain;
    public SwipeRefreshLayout refreshLayout;
    public SkyViewBg myWeatherView;
    public ImageView weatherBgImage;
    public TextView weatherBgText;
    public View viewScale;

    public TextView tempText;
    public TextView apparentTemperatureText;
    public TextView tv_RTTemp2;
    public TextView aqiLevelText;
    public TextView tvAqiNum;
    public ImageView imgAqi;
    public TextView lastUpdateAtText;
    public TextView descriptionText;
    public TextView imgVoiceWeather;

    public LinearLayout weekForecastShareLayout;
    public TextView tvWeekTitle;
    public TextView tvWeekTitle2;
    public TextView tvWeekFlag;
    public LinearLayout llWeekFive;
    public WeekForecastView weekForecastView;
    public HourForeCastView hourForecastView;
    public WindForecastView windForecastView;

    public LinearLayout llWeekFive2;
    public WeekForecastView2 weekForecastView2;
    public WindForecastView2 windForecastView2;

    public LinearLayout llAqi;
    public AqiView viewAqi;
    public SunRiseViewCaiyun sunRiseView;

    public LinearLayout llHuangli;
    public TextView tvNongli;
    public TextView tvGongli;
    public TextView tvWeek;
    public TextView tvJi;

    public TextView dswrfText;
    public TextView cloudrateText;
    public TextView visibilityText;
    public TextView pressureText;

    public RecyclerView rcvZhishu;

    public TextView todayAqiText;
    public TextView todayTempText;
    public TextView todayDescText;
    public ImageView todayTempImg;
    public TextView tomorrowAqiText;
    public TextView tomorrowTempText;
    public TextView tomorrowDescText;
    public ImageView tomorrowTempImg;

    /**
     * First piece of the spoken forecast (date, city, current weather and temperature), set in the
     * realtime section of bindWeatherData.
     */
    public String current_weather3 = "";
    /**
     * Holds the joined speech text; replaced by a new buffer on each load and on each tap that
     * starts speaking.
     */
    public StringBuffer buffer;
    public SpeechManager voicePlayer;
    public String weather;
    public LinearLayout videoLayout;
    public RecyclerView rcvAds;
    public ItemAdapter adapter1;
    public WeatherAdAdapter adapter;
    /**
     * Life-index cells shown in the rcvZhishu grid; cleared at the start of each bindWeatherData
     * call and read again there to build the spoken comfort and UV text.
     */
    public ArrayList<TextPair> list1;
    public String retiredHour = "";
    public String eightChar = "";
    public String weatherCity = "";
    /** The chosen place (saved city, district and coordinates) whose weather is shown. */
    public String cityName = "", districtName = "", longitude = "", latitude = "";
    public String info1 = "";
    public BannerViewPager bannerPager;
    /**
     * Raw realtime wind speed and direction, turned into a level text and a direction text by
     * WeatherUtils.
     */
    public float windSpeed;
    public float windDirection;

    /**
     * Relative humidity in percent: the realtime fraction times 100, truncated, e.g. 0.657 gives
     * 65.
     */
    public int rh;
    public TextView wndddText;
    public TextView windspeedText;

    /**
     * Spoken piece with today's temperature range and AQI text, set from the first daily entry.
     */
    public String tempText2 = "";
    /**
     * Spoken wind piece: direction, plus the level unless the level is "0级".
     */
    public String wndWeather = "";
    public final String error2;
    /**
     * Spoken piece with the comfort and UV index texts.
     */
    public String suffix1;
    /**
     * Sunrise and sunset times of the first daily entry; they feed the sun view, the sky
     * background's day/night choice and the share image.
     */
    public String sunriseValue;
    public String sunsetValue;

    public TextView humidityText;
    public WindmillView windmillBig;
    public WindmillView windmillSmall;

    public TextView visibilityText2;
    public TextView pm25Text;
    public TextView pm10Text;
    public TextView so2Text;
    public TextView no2Text;

    /**
     * Starts the text fields empty so the speech and share text built from them do not contain
     * "null" before any data has arrived.
     */
    public WeatherFragment2() {
        error2 = "";
        suffix1 = "";
        sunriseValue = "";
        sunsetValue = "";
        weather = "";
    }

    /**
     * Static so it can be given the fragment instance; it configures the banner completely and
     * then calls create, which must come after the adapter, listener and layout settings. The
     * banner is added as a lifecycle observer and given the fragment's lifecycle, so it follows
     * the fragment's start and stop. Pages change every 5000 ms. Page margin and reveal width are
     * set only when more than one bean is passed; with a single bean neither is set.
     */
    public static void initBanner(WeatherFragment2 activity, ArrayList mBeans) {
        BannerViewPager bannerView = activity.bannerPager;
        bannerView.setIndicatorStyle(4);
        bannerView.setIndicatorSliderColor(activity.getColor2(R.color.red_normal_color), activity.getColor2(R.color.red_checked_color));
        bannerView.setIndicatorSliderWidth(activity.getResources().getDimensionPixelOffset(R.dimen.dimen5), activity.getResources().getDimensionPixelOffset(R.dimen.dimen5));
        Lifecycle lifecycle = activity.getLifecycle();
        lifecycle.addObserver(bannerView);
        bannerView.setLifecycleRegistry(lifecycle);
        bannerView.setAdapter(new IndicatorAdapter());
        bannerView.setOnPageClickListener(new BannerPageListener(activity));
        bannerView.setInterval(5000);

        // With exactly one bean this block is skipped. With zero beans create still receives the
        // empty list.
        if (mBeans.size() > 1) {
            BannerViewPager pager = activity.bannerPager;
            pager.setPageMargin(activity.getResources().getDimensionPixelOffset(R.dimen.dimen10));
            pager.setRevealWidth(activity.getResources().getDimensionPixelOffset(R.dimen.dimen10));
        }
        activity.bannerPager.create(mBeans);
    }

    /**
     * Reacts only when the page becomes visible: it posts two WeatherInitTask runs with modes 0
     * and 1, 50 ms and 300 ms later. Becoming hidden does nothing.
     */
    @Override
    public final void onVisibleChanged(boolean isVisible) {
        if (isVisible) {
            TextFormatter.postDelayed(this, new WeatherInitTask(this, 0), 50L);
            TextFormatter.postDelayed(this, new WeatherInitTask(this, 1), 300L);
        }
    }

    /**
     * Parameters are in latitude, longitude order and are passed in that order to
     * getCaiyunWeather. The spinner task is posted only when refreshLayout exists, which means
     * initView has run. The weather request is sent even when refreshLayout is null.
     */
    public final void loadWeatherData(String lat, String lon) {
        View refresh = refreshLayout;
        if (refresh != null) {
            // post queues the task on the UI thread, so the spinner change runs after the current
            // work on that thread.
            refresh.post(new WeatherInitTask(this, 2));
        }
        DispatchCallback callback = new DispatchCallback(2, this);
        WnlApi.getInstance().getCaiyunWeather(lat, lon, callback);
    }

    /**
     * Fills the page from one response in fixed sections: alert, minute hint, daily (life indices,
     * sun times, today/tomorrow cards, multi-day views), hourly, then realtime (values, sky
     * background, speech pieces, wind, air quality). The content is made visible and list1 is
     * cleared even when the response or its result is null, and in that case nothing else changes.
     * A null section leaves its views as they were.
     */
    public final void bindWeatherData(WeatherResponse resultBean) {
        buffer = new StringBuffer();
        contentMain.setVisibility(View.VISIBLE);
        ArrayList<NamedValue> hourlyBeans = new ArrayList<>();
        ArrayList<DetailRecord> xLabelList = new ArrayList<>();
        // Without the clear, indices from earlier loads would pile up in the grid; the adapter
        // itself is only refreshed when the daily section is present.
        list1.clear();
        if (resultBean != null) {
            WeatherResult daily = resultBean.getResult();
            if (daily != null) {
                RealtimeWeather2 hourly = daily.getHourly();
                DailyWeather daily2 = daily.getDaily();
                AlertResponse alert = daily.getAlert();
                MinutelyForecast minutely = daily.getMinutely();
                RealtimeWeather realtime = daily.getRealtime();
                //警报
                if (alert != null) {
                    // Only the first alert's status is shown, but the click listener receives the
                    // whole list. An alert object whose content list is null or empty hides the
                    // banner.
                    tvAlert.setVisibility(View.VISIBLE);
                    ArrayList<WeatherAlert> alertContent = (ArrayList<WeatherAlert>) alert.getContent();
                    if (alertContent != null && alertContent.size() > 0) {
                        WeatherAlert alertContentBean = alertContent.get(0);
                        tvAlert.setText(alertContentBean.getStatus());
                        tvAlert.setOnClickListener(new MultiActionClickListener(16, this, alertContent));
                    } else {
                        tvAlert.setVisibility(View.GONE);
                    }
                } else {
                    tvAlert.setVisibility(View.GONE);
                }
                //实时预报
                if (minutely != null) {
                    // An empty description hides the hint line. When minutely is null the line
                    // keeps whatever it showed before.
                    if (TextUtils.isEmpty(minutely.getDescription())) {
                        descriptionText.setVisibility(View.GONE);
                    } else {
                        descriptionText.setVisibility(View.VISIBLE);
                        descriptionText.setText("提示：" + minutely.getDescription());
                        // A TextView's marquee scrolling only runs while the view is selected, so
                        // this starts the scroll when the layout uses marquee ellipsizing.
                        descriptionText.setSelected(true);
                        descriptionText.setOnClickListener(new WeatherClickListener(this, 3));
                    }
                }
                //每日预报
                if (daily2 != null) {
                    ArrayList<SunTimes> astro = (ArrayList<SunTimes>) daily2.getAstro();
                    ArrayList<DailyStat> temperature = (ArrayList<DailyStat>) daily2.getTemperature();
                    ArrayList<SkyconItem> skycon = (ArrayList<SkyconItem>) daily2.getSkycon();
                    ArrayList<DailyPollutionStats> wind = (ArrayList<DailyPollutionStats>) daily2.getWind();
                    daily2.getLife_index();
                    AqiForecast pieResult = daily2.getAir_quality();
                    ArrayList<ColdRiskIndex> coldRisk = (ArrayList<ColdRiskIndex>) daily2.getLife_index().getColdRisk();
                    ArrayList<UltravioletDay> ultraviolet = (ArrayList<UltravioletDay>) daily2.getLife_index().getUltraviolet();
                    ArrayList<CarWashingIndex> carWashing = (ArrayList<CarWashingIndex>) daily2.getLife_index().getCarWashing();
                    ArrayList<ComfortDay> comfort = (ArrayList<ComfortDay>) daily2.getLife_index().getComfort();

                    // Each index adds one cell from its first entry (today), in the order comfort,
                    // cold risk, UV and car washing. A missing or empty index is skipped, so the
                    // grid has between 0 and 4 cells. The order matters later: the speech loop
                    // relies on the comfort cell coming before the UV cell.
                    if (comfort != null && comfort.size() > 0) {
                        TextPair textPair = new TextPair();
                        textPair.label = "舒适度指数";
                        textPair.value = comfort.get(0).getDesc();
                        list1.add(textPair);
                    }
                    if (coldRisk != null && coldRisk.size() > 0) {
                        TextPair textPair = new TextPair();
                        textPair.label = "感冒指数";
                        textPair.value = coldRisk.get(0).getDesc();
                        list1.add(textPair);
                    }
                    if (ultraviolet != null && ultraviolet.size() > 0) {
                        TextPair textPair = new TextPair();
                        textPair.label = "紫外线强度指数";
                        textPair.value = ultraviolet.get(0).getDesc();
                        list1.add(textPair);
                    }
                    if (carWashing != null && carWashing.size() > 0) {
                        TextPair textPair = new TextPair();
                        textPair.label = "洗车指数";
                        textPair.value = carWashing.get(0).getDesc();
                        list1.add(textPair);
                    }
                    adapter1.setItems(list1);

                    // Scrolls by minus the current offsets, which brings the page back to the
                    // top-left corner; e.g. scrollY 800 gives a scroll of -800.
                    contentMain.smoothScrollBy(0 - contentMain.getScrollX(), 0 - contentMain.getScrollY());
                    // Only the first day's astro is used. The fields are set here so the sky
                    // background in the realtime section can decide between day and night.
                    if (astro != null && astro.size() > 0) {
                        SunTimes dailyAstro = astro.get(0);
                        sunriseValue = dailyAstro.getSunrise().getTime();
                        sunsetValue = dailyAstro.getSunset().getTime();
                        sunRiseView.setTimes(sunriseValue, sunsetValue);   //日出时间日落时间
                    }

                    // Builds one DetailRecord per day. Its latitude holds the maximum temperature,
                    // longitude the minimum, name the skycon value, district the wind direction
                    // text, street the wind level text, town the AQI text and code the date.
                    // skycon, wind and the AQI list are read with the same index j, so each must
                    // have at least as many entries as temperature.
                    if (temperature != null && temperature.size() > 0) {
                        for (int j = 0; j < temperature.size(); j++) {
                            DetailRecord entity = new DetailRecord();
                            entity.latitude = temperature.get(j).getMax();
                            entity.longitude = temperature.get(j).getMin();
                            if (skycon.get(j) != null)
                                entity.name = skycon.get(j).getValue();
                            if (wind.get(j) != null) {
                                entity.district = WeatherUtils.describeWindDirection(wind.get(j).getAvg().getDirection());//风向
                                entity.street = WeatherUtils.describeWindPower(wind.get(j).getAvg().getSpeed());//风级
                            }
                            // The AQI text comes from the day's average chn value. It is only set
                            // when the AQI list is non-empty.
                            if (pieResult.getAqi() != null && pieResult.getAqi().size() > 0) {
                                entity.town = WeatherUtils.describeAqi(pieResult.getAqi().get(j).getAvg().getChn());//空气质量
                            }

                            entity.code = temperature.get(j).getDate();
                            xLabelList.add(entity);
                            // Today's card: the casts truncate, e.g. min 12.7 and max 21.3 show
                            // "12° / 21°". The same numbers and the AQI text also form the spoken
                            // tempText2.
                            if (j == 0) {
                                String weaStr = WeatherUtils.getWeatherText(entity.name);
                                int minTemp = (int) entity.longitude;
                                int maxTemp = (int) entity.latitude;
                                todayTempText.setText(minTemp + "° / " + maxTemp + "°");
                                todayDescText.setText(weaStr);
                                todayTempImg.setBackgroundResource(WeatherUtils.getWeatherIconRes(entity.name));
                                String aqiStr = entity.town;
                                todayAqiText.setText(aqiStr);
                                tempText2 = "... 今日温度" + minTemp + "到" + maxTemp + "摄氏度" + "... 空气质量" + aqiStr;
                                // Maps the six AQI texts to background shapes 1 to 6. Any other
                                // text leaves the card's previous background unchanged.
                                switch (aqiStr) {
                                    case "优质":
                                        todayAqiText.setBackgroundResource(R.drawable.shape_aqi_1);
                                        break;
                                    case "良好":
                                        todayAqiText.setBackgroundResource(R.drawable.shape_aqi_2);
                                        break;
                                    case "轻污":
                                        //轻度污染
                                        todayAqiText.setBackgroundResource(R.drawable.shape_aqi_3);
                                        break;
                                    case "中污":
                                        //中度污染
                                        todayAqiText.setBackgroundResource(R.drawable.shape_aqi_4);
                                        break;
                                    case "重污":
                                        //重度污染
                                        todayAqiText.setBackgroundResource(R.drawable.shape_aqi_5);
                                        break;
                                    case "爆表":
                                        todayAqiText.setBackgroundResource(R.drawable.shape_aqi_6);
                                        break;
                                }

                            }
                            // Tomorrow's card gets the same values and AQI colours as today's card
                            // but adds nothing to the speech.
                            if (j == 1) {
                                tomorrowTempText.setText((int) entity.longitude + "° / " + (int) entity.latitude + "°");
                                tomorrowDescText.setText(WeatherUtils.getWeatherText(entity.name));
                                tomorrowTempImg.setBackgroundResource(WeatherUtils.getWeatherIconRes(entity.name));
                                String aqiStr = entity.town;
                                tomorrowAqiText.setText(aqiStr);
                                switch (aqiStr) {
                                    case "优质":
                                        tomorrowAqiText.setBackgroundResource(R.drawable.shape_aqi_1);
                                        break;
                                    case "良好":
                                        tomorrowAqiText.setBackgroundResource(R.drawable.shape_aqi_2);
                                        break;
                                    case "轻污":
                                        //轻度污染
                                        tomorrowAqiText.setBackgroundResource(R.drawable.shape_aqi_3);
                                        break;
                                    case "中污":
                                        //中度污染
                                        tomorrowAqiText.setBackgroundResource(R.drawable.shape_aqi_4);
                                        break;
                                    case "重污":
                                        //重度污染
                                        tomorrowAqiText.setBackgroundResource(R.drawable.shape_aqi_5);
                                        break;
                                    case "爆表":
                                        tomorrowAqiText.setBackgroundResource(R.drawable.shape_aqi_6);
                                        break;
                                }
                            }

                        }

                        //多日预报：5天视图只取前5天
                        if (xLabelList.size() > 5) {
                            weekForecastView.setForecasts(xLabelList.subList(0, 5));
                            List<DetailRecord> fiveDays = xLabelList.subList(0, 5);
                            // The wind views are refilled by clearing their list and adding the
                            // new records, and invalidate makes them redraw with it.
                            windForecastView.forecasts.clear();
                            windForecastView.forecasts.addAll(fiveDays);
                            windForecastView.invalidate();
                            weekForecastView2.setForecasts(xLabelList);
                            windForecastView2.items.clear();
                            windForecastView2.items.addAll(xLabelList);
                            windForecastView2.invalidate();
                        } else {
                            weekForecastView.setForecasts(xLabelList);
                            windForecastView.forecasts.clear();
                            windForecastView.forecasts.addAll(xLabelList);
                            windForecastView.invalidate();
                            weekForecastView2.setForecasts(xLabelList);
                            windForecastView2.items.clear();
                            windForecastView2.items.addAll(xLabelList);
                            windForecastView2.invalidate();
                        }
                    }
                }

                //逐小时预报
                if (hourly != null) {
                    ArrayList<TimedValue> temperature = (ArrayList<TimedValue>) hourly.getTemperature();
                    ArrayList<RealtimeSkycon> skycon = (ArrayList<RealtimeSkycon>) hourly.getSkycon();
                    ArrayList wind = (ArrayList) hourly.getWind();
                    ArrayList humidity = (ArrayList) hourly.getHumidity();
                    // One NamedValue per hourly temperature; skycon is read with the same index i,
                    // so it must be at least as long as the temperature list.
                    for (int i = 0; i < temperature.size(); i++) {
                        TimedValue temperatureEntity = temperature.get(i);
                        NamedValue entity = new NamedValue();
                        // The label is the hour and minute cut from the end of the datetime: for a
                        // value ending in "T14:00+08:00" the characters from length-11 to length-6
                        // give "14:00". A datetime of 11 characters or fewer leaves the label
                        // null.
                        if (!TextUtils.isEmpty(temperatureEntity.getDatetime()) && temperatureEntity.getDatetime().length() > 11) {
                            entity.label = temperatureEntity.getDatetime().substring(temperatureEntity.getDatetime().length() - 11, temperatureEntity.getDatetime().length() - 6);
                        }
                        // The value is passed through formatIntegerText and parsed back into a
                        // float, so the curve uses the same number as the displayed text.
                        entity.score = Float.parseFloat(WeatherUtils.formatIntegerText(temperatureEntity.getValue() + ""));
                        if (skycon.get(i) != null) {
                            entity.text = WeatherUtils.getWeatherText(skycon.get(i).getValue());
                        }
                        hourlyBeans.add(entity);
                    }

                    hourForecastView.items.clear();
                    hourForecastView.items.addAll(hourlyBeans);
                    hourForecastView.invalidate();
                }
                if (realtime != null) {
                    // The value divided by 100 is shown as hPa and truncated, e.g. 101325 gives
                    // "1013 hPa". The cloud rate is a fraction shown as a percentage, e.g. 0.42
                    // gives "42 %".
                    pressureText.setText((int) (realtime.getPressure() / 100.0f) + " hPa");
                    visibilityText.setText((int) realtime.getVisibility() + " Km");
                    cloudrateText.setText((int) (realtime.getCloudrate() * 100.0f) + " %");
                    dswrfText.setText((int) realtime.getDswrf() + " W/M2");

                    AirQuality air_quality = realtime.getAir_quality();
                    apparentTemperatureText.setText("体感：" + realtime.getApparent_temperature() + "°");
                    String value = realtime.getTemperature() + "";
                    value = WeatherUtils.formatIntegerText(value);
                    tempText.setText(value);
                    // The update time is inserted into the activity_home_refresh_time format
                    // string.
                    lastUpdateAtText.setText(String.format(getResources().getString(R.string.activity_home_refresh_time), AppUtils.getRefreshTime()));
                    // weather holds the readable weather text. It is used for the speech, the ad
                    // lookup key, the sky background and the share image.
                    weather = WeatherUtils.getWeatherText(realtime.getSkycon());
                    current_weather3 = AppUtils.getDateText() + "... " + weatherCity + "当前天气" + weather + "... 气温" + value;
                    // The ad request key is "weather" followed by the weather text. The background
                    // text is cleared and hidden before the request, and AdImageCallback2 gets the
                    // result.
                    String resaurl = "weather" + weather;
                    weatherBgText.setText("");
                    weatherBgText.setVisibility(View.GONE);

                    WnlApi.getInstance().getAdvertListNew("", resaurl, new AdImageCallback2(this));

                    // 按天气和昼夜切换背景色，天气未变时不重绘
                    SkyViewBg bg = myWeatherView;
                    bg.sunrise = sunriseValue;
                    bg.sunset = sunsetValue;
                    bg.weather = weather;
                    if (!bg.currentWeather.equals(weather)) {
                        bg.currentWeather = bg.weather;
                        bg.removeAllViews();
                        boolean isNight = AppUtils.isNight(bg.sunrise, bg.sunset);
                        Context context = bg.context;
                        if (bg.weather.contains("晴")) {
                            bg.bgColor = ColorCompat.getColor(context, !isNight ? R.color.clear_sky_day_start : R.color.clear_sky_night_start);
                            bg.setBackgroundColor(bg.bgColor);
                        } else if (bg.weather.contains("多云")) {
                            bg.bgColor = ColorCompat.getColor(context, !isNight ? R.color.cloudy_sky_day_start : R.color.cloudy_sky_night_start);
                            bg.setBackgroundColor(bg.bgColor);
                        } else if (bg.weather.contains("雨") || bg.weather.contains("雪")) {
                            bg.bgColor = ColorCompat.getColor(context, !isNight ? R.color.rain_sky_day_start : R.color.rain_sky_night_start);
                            bg.setBackgroundColor(bg.bgColor);
                        } else if (bg.weather.contains("霾") || bg.weather.contains("浮尘") || bg.weather.contains("扬沙")) {
                            bg.bgColor = ColorCompat.getColor(context, !isNight ? R.color.haze_sky_day_start : R.color.haze_sky_night_start);
                            bg.setBackgroundColor(bg.bgColor);
                        } else if (bg.weather.contains("阴")) {
                            bg.bgColor = ColorCompat.getColor(context, !isNight ? R.color.overcast_sky_day_start : R.color.overcast_sky_night_start);
                            bg.setBackgroundColor(bg.bgColor);
                        } else if (bg.weather.contains("雾")) {
                            bg.bgColor = ColorCompat.getColor(context, !isNight ? R.color.fog_sky_day_start : R.color.fog_sky_night_start);
                            bg.setBackgroundColor(bg.bgColor);
                        } else if (bg.weather.contains("风")) {
                            bg.bgColor = ColorCompat.getColor(context, !isNight ? R.color.wind_sky_day_start : R.color.wind_sky_night_start);
                            bg.setBackgroundColor(bg.bgColor);
                        }
                    }

                    // suffix holds the comfort text for the detail line. suffix1 is restarted by
                    // the comfort cell and then has the UV text appended, which works only because
                    // list1 puts comfort before UV, e.g. "... 天气舒适... 紫外线弱".
                    String suffix = "";
                    if (list1 != null && list1.size() > 0) {
                        for (TextPair textPair : list1) {
                            if (textPair.label.equals("舒适度指数")) {
                                suffix = textPair.value;
                                suffix1 = "... 天气" + suffix;
                            } else if (textPair.label.equals("紫外线强度指数")) {
                                String uiTV = textPair.value;
                                suffix1 = suffix1 + "... 紫外线" + uiTV;
                            }
                        }
                    }
                    // The refresh spinner's background follows the sky colour chosen above.
                    refreshLayout.setProgressBackgroundColorSchemeColor(myWeatherView.bgColor);
                    windSpeed = realtime.getWind().getSpeed();
                    windDirection = realtime.getWind().getDirection();
                    // The level text has "级" removed and is parsed as a number, e.g. "3级" gives 3.
                    // A level of 0 is replaced by 1 so the windmills still turn. The level text
                    // must be digits followed by "级", or parseInt throws.
                    float rsWindSpeed = Integer.parseInt(WeatherUtils.describeWindPower(windSpeed).replace("级", ""));
                    windmillBig.rotationSpeed = rsWindSpeed == 0.0f ? 1.0f : rsWindSpeed;
                    float rsWindSpeed2 = Integer.parseInt(WeatherUtils.describeWindPower(windSpeed).replace("级", ""));
                    windmillSmall.rotationSpeed = rsWindSpeed2 != 0.0f ? rsWindSpeed2 : 1.0f;
                    String windDir = WeatherUtils.describeWindDirection(windDirection);
                    String windLevel = WeatherUtils.describeWindPower(windSpeed);
                    wndddText.setText(windDir);
                    windspeedText.setText(windLevel);
                    if (!TextUtils.isEmpty(windLevel) && !windLevel.equals("0级")) {
                        wndWeather = "... " + windDir + windLevel;
                    } else {
                        wndWeather = "... " + windDir;
                    }
                    rh = (int) (realtime.getHumidity() * 100.0f);
                    humidityText.setText(rh + "%");
                    // Detail line: weather | wind direction and level | comfort text | humidity,
                    // e.g. "多云  |  东风3级  |  舒适  |  湿度65%".
                    tv_RTTemp2.setText(weather + "  |  " + WeatherUtils.describeWindDirection(windDirection) + WeatherUtils.describeWindPower(windSpeed) + "  |  " + suffix + "  |  湿度" + rh + "%");

                    String pm10 = "" + air_quality.getPm10();
                    if (!TextUtils.isEmpty(pm10)) {
                        // "" + a float prints like "35.0", and removing a trailing ".0" shows "35".
                        pm10Text.setText("" + pm10.replaceAll("\\.0$", ""));
                        // The colour comes from the PM10 level of the parsed number. The same
                        // pattern is used for SO2, NO2 and PM2.5 below.
                        pm10Text.setTextColor(ColorCompat.getColor(getContext(), WeatherUtils.getPm10ColorLevel(Float.parseFloat(pm10))));
                    }
                    String so2 = "" + air_quality.getSo2();
                    if (!TextUtils.isEmpty(so2)) {
                        so2Text.setText("" + so2.replaceAll("\\.0$", ""));
                        so2Text.setTextColor(ColorCompat.getColor(getContext(), WeatherUtils.getSo2ColorLevel(Float.parseFloat(so2))));
                    }
                    String no2 = "" + air_quality.getNo2();
                    if (!TextUtils.isEmpty(no2)) {
                        no2Text.setText("" + no2.replaceAll("\\.0$", ""));
                        no2Text.setTextColor(ColorCompat.getColor(getContext(), WeatherUtils.getNo2ColorLevel(Float.parseFloat(no2))));
                    }

                    visibilityText2.setText(realtime.getVisibility() + "Km");
                    String pm25 = "" + air_quality.getPm25();
                    if (!TextUtils.isEmpty(pm25)) {
                        pm25Text.setText("" + pm25.replaceAll("\\.0$", ""));
                        pm25Text.setTextColor(ColorCompat.getColor(getContext(), WeatherUtils.getPm25ColorLevel(Float.parseFloat(pm25))));
                    }
                    // Uses the chn AQI value. The number text is the float as text, e.g. "56.0",
                    // while the gauge gets it truncated to 56.
                    float fqi = air_quality.getAqi().getChn();
                    aqiLevelText.setText(WeatherUtils.describeAqi(fqi));
                    tvAqiNum.setText(fqi + "");
                    String aqiLabel = "AQI " + WeatherUtils.describeAqi(fqi);
                    viewAqi.aqiValue = (int) fqi;
                    viewAqi.aqiLabel = aqiLabel;
                    viewAqi.invalidate();
                    // The same six AQI texts choose the block's background shape and the icon. Any
                    // other text keeps the previous ones.
                    switch (WeatherUtils.describeAqi(fqi)) {
                        case "优质":
                            llAqi.setBackgroundResource(R.drawable.shape_aqi_1);
                            imgAqi.setBackgroundResource(R.drawable.ic_aqi_01);
                            break;
                        case "良好":
                            llAqi.setBackgroundResource(R.drawable.shape_aqi_2);
                            imgAqi.setBackgroundResource(R.drawable.ic_aqi_02);
                            break;
                        case "轻污":
                            //轻度污染
                            llAqi.setBackgroundResource(R.drawable.shape_aqi_3);
                            imgAqi.setBackgroundResource(R.drawable.ic_aqi_03);
                            break;
                        case "中污":
                            //中度污染
                            llAqi.setBackgroundResource(R.drawable.shape_aqi_4);
                            imgAqi.setBackgroundResource(R.drawable.ic_aqi_04);
                            break;
                        case "重污":
                            //重度污染
                            llAqi.setBackgroundResource(R.drawable.shape_aqi_5);
                            imgAqi.setBackgroundResource(R.drawable.ic_aqi_05);
                            break;
                        case "爆表":
                            llAqi.setBackgroundResource(R.drawable.shape_aqi_6);
                            imgAqi.setBackgroundResource(R.drawable.ic_aqi_06);
                            break;
                    }

                    // The click handler gets the whole response, not only the air-quality part.
                    llAqi.setOnClickListener(new ClickHandler(16, this, resultBean));
                }
            }
        }
    }

    /**
     * Share captures the forecast share layout as an image and adds a title bar. The title uses
     * the city name with every "@" removed plus "天气预报", together with the weather and the sun
     * times. ShareTask then runs with that image and a fixed message.
     */
    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_share) {
            new ShareTask(activity, ShareImageUtil.addColoredTitleBar(getContext(), ShareImageUtil.captureView(weekForecastShareLayout, true), weatherCity.replace("@", "") + "天气预报", weather, sunriseValue, sunsetValue),
                    "选好日子就上示例日历，示例日历有智慧更懂你！点击下载：http://www.calendar-app.example/download.html").execute("");
        } else if (id == R.id.imgVoiceWeather) {
            // The first tap speaks and flips the flag; the next tap stops. The flag changes at tap
            // time, not when speech ends.
            if (voicePlayer2) {
                voicePlayer2 = false;
                buffer = new StringBuffer();
                // Spoken order: current weather, today's range and AQI, wind, error2, comfort and
                // UV. The pieces stay empty until bindWeatherData sets them.
                buffer.append(current_weather3 + tempText2 + wndWeather + error2 + suffix1);
                voicePlayer.speak(buffer.toString());
            } else {
                voicePlayer2 = true;
                voicePlayer.stopSpeaking();
            }
        }
    }

    /**
     * Runs on the main thread and hands the event to a DispatchTask with mode 11, posted 200 ms
     * later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WeatherEvent weatherEvent) {
        TextFormatter.postDelayed(this, new DispatchTask(this, weatherEvent, 11, false), 200L);
    }

    /**
     * Removes the root view from its parent before the base class runs. Android requires a view to
     * have no parent before it can be added to another container.
     */
    @Override
    public final void onDestroyView() {
        ViewGroup parent = (ViewGroup) getRootView().getParent();
        if (parent != null) {
            parent.removeView(getRootView());
        }
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        // Same detaching as in onDestroyView, for the case where the view is still attached when
        // the fragment is destroyed.
        ViewGroup parent = (ViewGroup) getRootView().getParent();
        if (parent != null) {
            parent.removeView(getRootView());
        }
        // Stops the shared SpeechManager obtained in initView and drops this page as its target;
        // the home tab keeps using it.
        if (voicePlayer != null) {
            voicePlayer.stopSpeaking();
            voicePlayer.setTarget(null);
        }
        super.onDestroy();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.caiyun_fragment_weather2;
    }

    /**
     * Binds the views, shows the back button when the "isShowBack" argument is true, chooses the
     * 5-day or 15-day block, fills the almanac, and sets up the grids, listeners and speech
     * target. list1 and adapter1 are created here, which is why bindWeatherData must come after
     * this method.
     */
    @Override
    public final void initView() {
        backImage = (TextView) findViewById2(R.id.btn_back);
        selectText = (TextView) findViewById2(R.id.tvSelect);
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.getBoolean("isShowBack")) {
                backImage.setVisibility(View.VISIBLE);
            }
        }
        // Screen height in pixels from the display metrics.
        screenHeight = AppUtils.getDisplayMetrics(getContext()).heightPixels;
        locationView = (TextView) findViewById2(R.id.tv_title);
        llCenter = (LinearLayout) findViewById2(R.id.ll_center);
        RelativeLayout rlTop = (RelativeLayout) findViewById2(R.id.rlTop);
        imgShang = (ImageView) findViewById2(R.id.imgShang);
        tvShang2 = (TextView) findViewById2(R.id.tvShang2);
        tvAlert = (TextView) findViewById2(R.id.tv_alert);
        contentMain = (NestedScrollView) findViewById2(R.id.content_main);
        // The content stays invisible until bindWeatherData makes it visible, so empty labels
        // are not shown before the first response.
        contentMain.setVisibility(View.INVISIBLE);
        ImageView share = (ImageView) findViewById2(R.id.img_share);
        share.setOnClickListener(this);
        refreshLayout = (SwipeRefreshLayout) findViewById2(R.id.refresh);
        myWeatherView = (SkyViewBg) findViewById2(R.id.myWeatherView);
        weatherBgImage = (ImageView) findViewById2(R.id.imgWeatherView);
        weatherBgText = (TextView) findViewById2(R.id.tvWeatherBg);
        viewScale = findViewById2(R.id.viewScale);
        tempText = (TextView) findViewById2(R.id.tv_RTTemp);
        apparentTemperatureText = (TextView) findViewById2(R.id.tv_apparent_temperature);
        tv_RTTemp2 = (TextView) findViewById2(R.id.tv_RTTemp_detail);
        aqiLevelText = (TextView) findViewById2(R.id.tv_aqi);
        tvAqiNum = (TextView) findViewById2(R.id.tv_aqi_num);
        imgAqi = (ImageView) findViewById2(R.id.imgAqi);
        lastUpdateAtText = (TextView) findViewById2(R.id.tv_updateTime);
        descriptionText = (TextView) findViewById2(R.id.tv_description);
        imgVoiceWeather = (TextView) findViewById2(R.id.imgVoiceWeather);
        imgVoiceWeather.setOnClickListener(this);
        LinearLayout weekForecastLayout = (LinearLayout) findViewById2(R.id.llweekForecast);
        weekForecastShareLayout = (LinearLayout) findViewById2(R.id.llweekForecastShare);
        tvWeekTitle = (TextView) findViewById2(R.id.tvWeekTitle);
        tvWeekTitle2 = (TextView) findViewById2(R.id.tvWeekTitle2);
        tvWeekFlag = (TextView) findViewById2(R.id.tvWeekFlag);
        llWeekFive = (LinearLayout) findViewById2(R.id.llWeekFive);
        weekForecastView = (WeekForecastView) findViewById2(R.id.weekForecast);
        hourForecastView = (HourForeCastView) findViewById2(R.id.hourForecast);
        windForecastView = (WindForecastView) findViewById2(R.id.wind_forecast);
        llWeekFive2 = (LinearLayout) findViewById2(R.id.llWeekFive2);
        weekForecastView2 = (WeekForecastView2) findViewById2(R.id.weekForecast2);
        windForecastView2 = (WindForecastView2) findViewById2(R.id.wind_forecast2);

        // The second week-title entry is shown and clickable only on the ROM types tested here. On
        // any other ROM it is hidden.
        if (RomUtil.isMiui() || RomUtil.isOppo() || RomUtil.romType == 1443687338 || RomUtil.isHuawei() || RomUtil.isHonor()) {
            tvWeekTitle2.setVisibility(View.VISIBLE);
            tvWeekTitle2.setOnClickListener(new WeatherClickListener(this, 4));
        } else {
            tvWeekTitle2.setVisibility(View.GONE);
        }

        // VIP users see the 15-day block. Others see the 5-day block plus a flag that leads to
        // WeatherClickListener mode 5.
        if (TimeAndVipUtil.isVip()) {
            tvWeekTitle.setText("15天天气预报");
            llWeekFive.setVisibility(View.GONE);
            tvWeekFlag.setVisibility(View.GONE);
            llWeekFive2.setVisibility(View.VISIBLE);
        } else {
            tvWeekTitle.setText("5天天气预报");
            llWeekFive.setVisibility(View.VISIBLE);
            tvWeekFlag.setVisibility(View.VISIBLE);
            llWeekFive2.setVisibility(View.GONE);
            tvWeekFlag.setOnClickListener(new WeatherClickListener(this, 5));
        }

        humidityText = (TextView) findViewById2(R.id.tv_humidity);
        windmillBig = (WindmillView) findViewById2(R.id.windViewBig);
        windmillSmall = (WindmillView) findViewById2(R.id.windViewSmall);
        wndddText = (TextView) findViewById2(R.id.tv_windDire);
        windspeedText = (TextView) findViewById2(R.id.tv_windSpeed);
        visibilityText2 = (TextView) findViewById2(R.id.tv_visibility);

        // Runs WeatherInitTask mode 1 on a new background thread. The same mode is also posted 300
        // ms after the page becomes visible.
        new Thread(new WeatherInitTask(this, 1)).start();

        pm25Text = (TextView) findViewById2(R.id.tv_pm25);
        pm10Text = (TextView) findViewById2(R.id.tv_pm10);
        so2Text = (TextView) findViewById2(R.id.tv_so2);
        no2Text = (TextView) findViewById2(R.id.tv_no2);
        viewAqi = (AqiView) findViewById2(R.id.view_aqi);
        llAqi = (LinearLayout) findViewById2(R.id.ll_aqi);

        sunRiseView = (SunRiseViewCaiyun) findViewById2(R.id.view_sun);
        // These are initial times so the sun view has something to draw. The first day's astro
        // times replace them in bindWeatherData.
        sunRiseView.setTimes("05:00", "18:46");

        llHuangli = (LinearLayout) findViewById2(R.id.llHuangli);
        tvNongli = (TextView) findViewById2(R.id.tvNongli);
        tvGongli = (TextView) findViewById2(R.id.tvGongli);
        tvWeek = (TextView) findViewById2(R.id.yi);
        tvJi = (TextView) findViewById2(R.id.ji);
        rcvZhishu = (RecyclerView) findViewById2(R.id.rcvZhishu);

        rcvAds = (RecyclerView) findViewById2(R.id.rcvAds);
        list1 = new ArrayList<TextPair>();
        // Both grids use four columns.
        rcvZhishu.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter1 = new ItemAdapter(activity, 7);
        rcvZhishu.setAdapter(adapter1);

        adapter = new WeatherAdAdapter(this, activity);
        rcvAds.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rcvAds.setAdapter(adapter);

        String today = AppUtils.getTodayDate();
        // new Solar() takes the current time. The lunar month and day and the Gregorian month, day
        // and weekday are read from it.
        Solar t = new Solar();
        Lunar lunar = t.getLunar();
        tvNongli.setText(lunar.getMonthInChinese() + "月" + lunar.getDayInChinese());
        tvGongli.setText(t.getMonth() + "月" + t.getDay() + "日 星期" + t.getWeekInChinese());

        // getTodayDate must give year, month and day separated by "-", since the three parts are
        // parsed as integers. The lunar date at midnight of that day gives the yi and ji lists.
        String[] splitString = today.split("-");
        Lunar calendar = new Solar(Integer.parseInt(splitString[0]), Integer.parseInt(splitString[1]), Integer.parseInt(splitString[2]), 0, 0, 0).getLunar();
        List<String> yi = calendar.getDayYi();
        StringBuffer yiBuffer = new StringBuffer();
        for (String s : yi) {
            yiBuffer.append(s).append(" ");
        }
        // Entries are joined with a trailing space, e.g. ["祭祀","出行"] gives "祭祀 出行 ". An empty list
        // shows "诸事不宜".
        String s = TextUtils.isEmpty(yiBuffer.toString()) ? "诸事不宜" : yiBuffer.toString();
        tvWeek.setText(s);
        List<String> ji = calendar.getDayJi();
        StringBuffer jiBuffer = new StringBuffer();
        for (String ji1 : ji) {
            jiBuffer.append(ji1).append(" ");
        }
        // An empty ji list shows "诸事有忌". " 杨公忌" is appended when the day is a Yang Gong day.
        s = TextUtils.isEmpty(jiBuffer.toString()) ? "诸事有忌" : jiBuffer.toString();
        if (calendar.getFoto().isDayYangGong()) {
            s = s + " 杨公忌";
        }
        tvJi.setText(s);

        llHuangli.setOnClickListener(new WeatherClickListener(this, 2));

        videoLayout = (LinearLayout) findViewById2(R.id.llVideo);
        bannerPager = (BannerViewPager) findViewById2(R.id.bvpBanner);
        pressureText = (TextView) findViewById2(R.id.tvPressure);
        visibilityText = (TextView) findViewById2(R.id.tvVisibility);
        cloudrateText = (TextView) findViewById2(R.id.tvCloudrate);
        dswrfText = (TextView) findViewById2(R.id.tvDswrf);
        todayAqiText = (TextView) findViewById2(R.id.tvTodayAqi);
        todayTempText = (TextView) findViewById2(R.id.tvTodayTemp);
        todayDescText = (TextView) findViewById2(R.id.tvTodayDesc);
        tomorrowAqiText = (TextView) findViewById2(R.id.tvTommorrowAqi);
        tomorrowTempText = (TextView) findViewById2(R.id.tvTomorrowTemp);
        tomorrowDescText = (TextView) findViewById2(R.id.tvTommorrowDesc);
        todayTempImg = (ImageView) findViewById2(R.id.imgTodayTemp);
        tomorrowTempImg = (ImageView) findViewById2(R.id.imgTommorrowTemp);

        // Each listener class gets a mode number that selects its action: back and city centre use
        // CityClickListener, pull-to-refresh uses TaskRunner mode 3, and scrolling uses
        // ScrollShadowListener mode 2.
        backImage.setOnClickListener(new CityClickListener(this, 0));
        selectText.setOnClickListener(new WeatherClickListener(this, 6));
        llCenter.setOnClickListener(new CityClickListener(this, 1));
        refreshLayout.setOnRefreshListener(new TaskRunner(this, 3));
        contentMain.setOnScrollChangeListener(new ScrollShadowListener(this, 2));
        // getInstance returns the shared SpeechManager. This page sets itself as the target
        // through a PageTag with mode 13, and onDestroy clears it again.
        voicePlayer = SpeechManager.getInstance(getContext());
        voicePlayer.setTarget(new androidx.camera.core.impl.PageTag(13, this));
        // The imgShang button is shown and clickable only when the warning applies and the user is
        // not VIP. tvShang2 gets a listener whenever the warning applies, but its visibility is
        // not changed here.
        if (TimeAndVipUtil.shouldShowWarning() && !TimeAndVipUtil.isVip()) {
            imgShang.setVisibility(View.VISIBLE);
            imgShang.setOnClickListener(new WeatherClickListener(this, 0));
        }
        if (TimeAndVipUtil.shouldShowWarning()) {
            tvShang2.setOnClickListener(new WeatherClickListener(this, 1));
        }

    }

    /**
     * Returning true marks this fragment for the event bus; onEventMainThread receives
     * WeatherEvent only while the fragment is registered.
     */
    @Override
    public final boolean usesEventBus() {
        return true;
    }

}
