/*
 * Weather page fragment: initView looks up every widget, fills the almanac card and wires the
 * listeners, and bindWeather later writes one weather response into those widgets. Because
 * bindWeather uses the widget fields directly, it must run only after initView. Visibility
 * changes, bus events and pull-to-refresh each hand work to a posted or delayed task rather than
 * binding directly. bindWeather also leaves four speech fragments in fields, and onClick joins
 * them into one utterance for the voice button. onDestroy and onDestroyView both detach the cached
 * root view, and onDestroy also stops the speech manager and the vertical text switcher.
 */
package com.galbetia.wnl.astrology.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapter.LivingIndexAdapter;
import app.api.WnlApi;
import app.base.LazyFragment;
import app.ui.callback.CallbackRouter;
import app.camera.CommonHelpers;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.TianQiBeanSeven;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.ShareTask;
import com.galbetia.almanac.util.SpeechManager;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.almanac.util.WeatherUtils;
import com.galbetia.wnl.widget.NoshadowTextView;
import com.galbetia.wnl.widget.VerticalTextview;
import com.galbetia.wnl.widget.weather.HourForeCastView;
import com.galbetia.wnl.widget.weather.MoonRiseView;
import com.galbetia.wnl.widget.weather.SunRiseView;
import com.galbetia.wnl.widget.weather.WeekForecastView2;
import com.galbetia.wnl.widget.weather.WindForecastView2;

import event.WeatherHolder;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.weather.model.DetailRecord;
import app.weather.model.NamedValue;
import app.ui2.TextFormatter;
import rom.RomUtil;
import util.future.DispatchTask;

import java.util.ArrayList;
import java.util.List;

import net.csdn.roundview.RoundLinearLayout;
import net.csdn.roundview.RoundTextView;

/**
 * Weather page (fragment).
 * Displays current weather, hourly/weekly forecasts, wind, sun/moon rise-set,
 * living index, AQI, ads, voice broadcast, and share functionality.
 */
public class WeatherFragment4 extends LazyFragment {

    // Widgets
    public ImageView imgVoiceWeather, btnBack, imgShare, imgShang;
    public TextView tvTianqi, tvUpdateTime, tvSelect;
    public RoundTextView tvDescription;
    public TextView locationView, tvApparentTemp, tvRtTemp;
    public NoshadowTextView tvWeatherBg;
    public RoundTextView tvAlert, tvShang2;
    public RecyclerView indexRecycler, adsRecycler;
    public LinearLayout llCenter;

    public RelativeLayout rlMain;
    public ImageView imgWeatherView;
    public View viewScale;

    public RoundLinearLayout llAqi, llHuangli;
    public ImageView imgAqi;
    public TextView tvAqi, tvAqiNum;
    public TextView tvTodayAqi, tvTodayTemp, tvTodayDesc;
    public ImageView imgTodayTemp;
    public TextView tvTomorrowAqi, tvTomorrowTemp, tvTomorrowDesc;
    public ImageView imgTomorrowTemp;
    public TintTextView tvNongli;
    public TextView tvGongli, tvYi, tvJi, tvWeekTitle2,
            tvRtTempDetail, tvRichu, tvRiluo,
            tvZouchang, tvYuechu, tvYueluo, tvYuexiang;
    public SwipeRefreshLayout refreshLayout;
    public NestedScrollView contentMain;
    public VerticalTextview tvWeathers;
    public WindForecastView2 windForecast;
    public HourForeCastView hourForecast;
    public WeekForecastView2 weekForecast;
    public SunRiseView sunRiseView;
    public MoonRiseView moonRiseView;
    /**
     * cityName and districtName start empty and are not written anywhere in this class.
     */
    public String cityName = "";
    public String districtName = "";
    /**
     * Read only when bindWeather builds voiceHeaderText, so a changed label reaches the spoken
     * header only on the next bind.
     */
    public String cityLabel = "";
    /**
     * Both adapters are created in initView. indexAdapter receives the living-index list from
     * bindWeather.
     */
    public ContextListAdapter adsAdapter;
    public LivingIndexAdapter indexAdapter;
    /**
     * Height of the display in pixels, taken from the display metrics in initView.
     */
    public int screenHeight;
    // Voice / speech
    public StringBuffer voiceBuffer;
    public SpeechManager weatherVoice;
    /**
     * True means the next tap on the voice button starts speaking. False means the next tap stops
     * it. onClick flips the flag on every tap.
     */
    public boolean isVoicePlaying = true;

    /**
     * These four speech fragments are written by bindWeather and joined by onClick in the order
     * header, today, wind, UV. Until a bind has run they keep their initial values.
     */
    public String voiceHeaderText = "";
    public String voiceTodayText = "";
    public String voiceWindText = "";
    public String voiceUvText = "";
    public String weatherDescText = "";
    /**
     * Times of the first forecast day, read from the bean as colon-separated hour and minute
     * strings. bindWeather uses them for the day or night icon choice, the sun arc and the
     * day-length calculation.
     */
    public String sunrise;
    public String sunset;

    @Override
    public final void onVisibleChanged(boolean z) {
        // Acts only when the page becomes visible. It posts a task with a 200 ms delay instead of
        // doing work synchronously, and becoming hidden does nothing.
        if (z) {
            TextFormatter.postDelayed(this, new TaskRunnable(13, this), 200L);
        }
    }

    // ─── Data loading ─────────────────────────────────────────────────────────────

    public final void loadWeatherData() {
        // The step is posted to the refresh layout's message queue, so it runs after the current
        // frame. The weather request is issued whether or not the layout exists.
        if (refreshLayout != null) {
            refreshLayout.post(new androidx.appcompat.widget.PostedStep(18, this));
        }
        WnlApi.getInstance().getWeather(
                new CallbackRouter(29, this));
    }

    /**
     * Fills the whole page from one response. A null bean only reveals tvTianqi, and a bean with a
     * null or empty data list leaves every widget unchanged. Otherwise data[0] drives the current
     * conditions, AQI, alarm, description, sun, moon and living index. Every element of data
     * becomes one daily record, elements 0 and 1 also fill the today and tomorrow cards, and
     * data[0]'s hours feed the hourly chart. Empty or missing numeric strings parse as 0.
     * Non-numeric strings make parseInt or parseFloat throw NumberFormatException, which ends the
     * bind partway through.
     */
    public final void bindWeather(TianQiBeanSeven tianQiBean) {
        voiceBuffer = new StringBuffer();

        // The scroll content is shown before the null check, so it becomes visible even when the
        // bean is null.
        contentMain.setVisibility(View.VISIBLE);

        List<NamedValue> listDetail = new ArrayList<>();
        List<DetailRecord> dailyList = new ArrayList<>();
        tvTianqi.setVisibility(View.GONE);
        if (tianQiBean != null) {
            List<TianQiBeanSeven.DataBean> list = tianQiBean.getData();
            if (list != null && list.size() > 0) {
                TianQiBeanSeven.DataBean dataBean = list.get(0);
                tvApparentTemp.setText("");
                // The temperature is formatted once and reused for both the large label and the
                // spoken header, so the two always agree.
                String downTemp = WeatherUtils.formatIntegerText(dataBean.getTem() + "");
                tvRtTemp.setText(downTemp);

                tvUpdateTime.setText(String.format(getResources().getString(R.string.activity_home_refresh_time), AppUtils.currentTime()));

                String wea = dataBean.getWea();
                weatherDescText = wea;
                // The spoken header is the broadcast prefix, then the city label, then the
                // condition, then the formatted temperature. The ellipses put pauses into the
                // speech.
                StringBuilder sb = new StringBuilder().append(AppUtils.getBroadcastPrefix());
                sb.append("... ").append(cityLabel).append("当前天气");
                sb.append(wea);
                sb.append("... 气温");
                sb.append(downTemp);
                voiceHeaderText = sb.toString();
                String wea_img = dataBean.getWea_img();
                sunrise = dataBean.getSunrise();
                sunset = dataBean.getSunset();
                // Both branches hide tvWeatherBg and request the advert list. They differ only in
                // the suffix added to the icon key, which selects the day or night variant
                // according to the first day's sunrise and sunset.
                if (AppUtils.isNightTime(sunrise, sunset)) {
                    wea_img += "_night";
                    tvWeatherBg.setText("");
                    tvWeatherBg.setVisibility(View.GONE);
                    WnlApi.getInstance().getAdvertListNew("", wea_img,
                            new UserDetailAdCallback(this));
                } else {
                    wea_img += "_day";
                    tvWeatherBg.setText("");
                    tvWeatherBg.setVisibility(View.GONE);
                    WnlApi.getInstance().getAdvertListNew("", wea_img,
                            new UserDetailAdCallback(this));
                }

                String uvIndex = dataBean.getUvIndex();
                float uvIndex2 = 0.0f;
                // An empty UV string counts as 0, so it falls into the weakest bucket.
                if (!TextUtils.isEmpty(uvIndex)) {
                    uvIndex2 = Float.parseFloat(uvIndex);
                }
                String wea_img2 = "";
                // Each bound is inclusive. For example, 2.0 maps to the first label, 3.5 maps to
                // the second, 9.0 maps to the fourth, and anything above 9 maps to the last.
                if (uvIndex2 <= 2.0f) {
                    wea_img2 = "最弱";
                } else if (uvIndex2 <= 4.0f) {
                    wea_img2 = "弱";
                } else if (uvIndex2 <= 6.0f) {
                    wea_img2 = "中等";
                } else if (uvIndex2 <= 9.0f) {
                    wea_img2 = "强";
                } else {
                    wea_img2 = "很强";
                }
                voiceUvText = new StringBuilder("... 紫外线").append(wea_img2).toString();

                List<String> win = dataBean.getWin();
                StringBuffer windBuffer = new StringBuffer();
                // Joins the wind directions with a space between entries. windBuffer is then
                // reused in both the spoken wind text and the detail line.
                if (win != null && win.size() > 0) {
                    for (String temp : win) {
                        UiHelper.appendConcatToBuffer(temp, " ", windBuffer);
                    }
                }

                StringBuilder windVoice = new StringBuilder("... ");
                windVoice.append(windBuffer.toString());
                windVoice.append(dataBean.getWin_speed());
                voiceWindText = windVoice.toString();

                // The detail line reads condition, then wind directions and speed, then humidity,
                // with the parts separated by vertical bars.
                StringBuilder detailStr = new StringBuilder();
                detailStr.append(wea).append("  |  ");
                detailStr.append(windBuffer.toString());
                detailStr.append(dataBean.getWin_speed());
                detailStr.append("  |  湿度").append(dataBean.getHumidity());
                tvRtTempDetail.setText(detailStr.toString());

                //AQI
                String air = dataBean.getAir();
                // An empty air string is treated as 0. The raw float is shown as the number, for
                // example 0.0 or 57.0, and the same value is converted into the level label.
                float airfloat = 0.0f;
                if (!TextUtils.isEmpty(air)) {
                    airfloat = Float.parseFloat(air);
                }
                tvAqi.setText(WeatherUtils.describeAqi(airfloat));
                tvAqiNum.setText(airfloat + "");
                String aqiLevel = WeatherUtils.describeAqi(airfloat);
                    // The label from describeAqi picks a matching pair of background and icon. A
                    // label with no case leaves the previous backgrounds in place.
                    switch (aqiLevel) {
                    case "优质":
                        llAqi.setBackgroundResource(R.drawable.shape_aqi_1);
                        imgAqi.setBackgroundResource(R.drawable.ic_aqi_01);
                        break;
                    case "良好":
                        llAqi.setBackgroundResource(R.drawable.shape_aqi_2);
                        imgAqi.setBackgroundResource(R.drawable.ic_aqi_02);
                        break;
                    case "轻污":
                        llAqi.setBackgroundResource(R.drawable.shape_aqi_3);
                        imgAqi.setBackgroundResource(R.drawable.ic_aqi_03);
                        break;
                    case "中污":
                        llAqi.setBackgroundResource(R.drawable.shape_aqi_4);
                        imgAqi.setBackgroundResource(R.drawable.ic_aqi_04);
                        break;
                    case "重污":
                        llAqi.setBackgroundResource(R.drawable.shape_aqi_5);
                        imgAqi.setBackgroundResource(R.drawable.ic_aqi_05);
                        break;
                    case "爆表":
                        llAqi.setBackgroundResource(R.drawable.shape_aqi_6);
                        imgAqi.setBackgroundResource(R.drawable.ic_aqi_06);
                        break;
                }
                //==================高级预警===============
                List<TianQiBeanSeven.DataBean.AlarmBean> alarm = dataBean.getAlarm();
                // Only the first alarm's type and level are shown, but the click listener receives
                // the whole alarm list.
                if (alarm != null && alarm.size() > 0) {
                    tvAlert.setVisibility(View.VISIBLE);
                    if (alarm.size() > 0) {
                        TianQiBeanSeven.DataBean.AlarmBean alarmBean = alarm.get(0);
                        tvAlert.setText(new StringBuilder().append(alarmBean.getAlarm_type()).append(alarmBean.getAlarm_level()).append("预警").toString());
                        tvAlert.setOnClickListener(new MultiActionClickListener(14,this,alarm));
                    } else {
                        tvAlert.setVisibility(View.GONE);
                    }
                } else {
                    tvAlert.setVisibility(View.GONE);
                }
                //=================天气描述================
                tvDescription.setVisibility(View.VISIBLE);
                // The narrative is prefixed with a fixed hint label. A null narrative still
                // produces text, because string concatenation turns null into the word null.
                tvDescription.setText("提示：" + dataBean.getNarrative());
                tvDescription.setFocusable(true); //初始化焦点
                tvDescription.setSelected(true); //初始化获取焦点
                //======================日出日落==============
                sunRiseView.setTimes(sunrise, sunset);
                String moonrise = dataBean.getMoonrise();
                String moonset = dataBean.getMoonset();
                moonRiseView.setTimes(moonrise, moonset);
                // 日出
                CommonHelpers.appendAndShow(new StringBuilder("日出\n"), sunrise, tvRichu);

                // 日落
                CommonHelpers.appendAndShow(new StringBuilder("日落\n"), sunset, tvRiluo);

                // Runs only when both sunrise and sunset are present. Each value must be
                // colon-separated with numeric hour and minute parts, or parseInt throws. Both
                // times are placed on the current calendar date, so the minute difference is the
                // length of daylight. For example, 05:30 to 18:46 gives 796 minutes, which is 796
                // / 60 = 13 hours and 796 % 60 = 16 minutes.
                if (!TextUtils.isEmpty(sunrise) && !TextUtils.isEmpty(sunset)) {
                    String[] sunriseArray = sunrise.split(":");
                    String[] sunsetArray = sunset.split(":");
                    Solar today = new Solar();//取日历日期
                    Solar sunriseCalendar = new Solar(today.getYear(), today.getMonth(), today.getDay(), Integer.parseInt(sunriseArray[0]), Integer.parseInt(sunriseArray[1]), 0);
                    Solar sunsetCalendar = new Solar(today.getYear(), today.getMonth(), today.getDay(), Integer.parseInt(sunsetArray[0]), Integer.parseInt(sunsetArray[1]), 0);
                    int movetime = sunsetCalendar.subtractMinute(sunriseCalendar);
                    int hour = movetime / 60;
                    int minute = movetime % 60;
                    StringBuilder zouchangSb = new StringBuilder("昼长\n");
                    zouchangSb.append(hour).append("小时").append(minute).append("分");
                    tvZouchang.setText(zouchangSb.toString());
                }

                //======================月出月落==============
                tvYuechu.setText("月出\n" + dataBean.getMoonrise());
                tvYueluo.setText("月落\n" + dataBean.getMoonset());
                tvYuexiang.setText("月相\n" + dataBean.getMoonPhrase());

                //========生活指数===============
                List<TianQiBeanSeven.DataBean.IndexBean> indexs = dataBean.getIndex();
                TianQiBeanSeven.AqiBean aqis = tianQiBean.getAqi();
                if (aqis != null && indexs != null && indexs.size() < 8) {
                    String yundong = aqis.getYundong();
                    if (!TextUtils.isEmpty(yundong)) {
                        TianQiBeanSeven.DataBean.IndexBean indexBean = new TianQiBeanSeven.DataBean.IndexBean();
                        indexBean.setTitle("运动指数");
                        // The level is the text with its own title word removed. The description
                        // keeps the full text.
                        indexBean.setLevel(yundong.replace("运动", ""));
                        indexBean.setDesc(yundong);
                        indexs.add(indexBean);
                    }
                    String waichu = aqis.getWaichu();
                    if (!TextUtils.isEmpty(waichu)) {
                        TianQiBeanSeven.DataBean.IndexBean indexBean = new TianQiBeanSeven.DataBean.IndexBean();
                        indexBean.setTitle("外出指数");
                        indexBean.setLevel(waichu.replace("外出", ""));
                        indexBean.setDesc(waichu);
                        indexs.add(indexBean);
                    }
                }
                // The adapter's list is replaced only when there is at least one index entry.
                // Otherwise the grid keeps what it showed before.
                if (indexs != null && indexs.size() > 0) {
                    indexAdapter.setList(indexs);
                }

                // Each element of data becomes one DetailRecord, in order. The records go to both
                // the week chart and the wind chart.
                for (int i = 0; i < list.size(); i++) {
                    DetailRecord detailNationwide = new DetailRecord();

                    TianQiBeanSeven.DataBean bean = list.get(i);
                    int tem1 = 0;
                    if (!TextUtils.isEmpty(bean.getTem1())) {
                        tem1 = Integer.parseInt(bean.getTem1());
                    }
                    int tem2 = 0;
                    if (!TextUtils.isEmpty(bean.getTem2())) {
                        tem2 = Integer.parseInt(bean.getTem2());
                    }
                    // tem1 is stored in latitude and tem2 in longitude. The same pair is shown on
                    // the day cards as tem2 followed by tem1.
                    detailNationwide.latitude = tem1;
                    detailNationwide.longitude = tem2;

                    detailNationwide.name = bean.getWea_img();
                    List<String> win1 = bean.getWin();
                    if (win1 != null && win1.size() > 0) {
                        detailNationwide.district = win1.get(0);
                    }
                    detailNationwide.street = bean.getWin_speed();
                    // A day with no air value gets a fixed fallback label instead of an AQI level,
                    // and that fallback matches no case in the switches below.
                    String air2 = bean.getAir();
                    if (!TextUtils.isEmpty(air2)) {
                        detailNationwide.town = WeatherUtils.describeAqi(Float.parseFloat(air2));
                    } else {
                        detailNationwide.town = "暂无";
                    }
                    detailNationwide.code = bean.getDate();
                    detailNationwide.province = bean.getWea();
                    // Only the first record carries sunrise and sunset. Later days leave those
                    // fields unset.
                    if (i == 0) {
                        detailNationwide.village = bean.getSunrise();
                        detailNationwide.address = bean.getSunset();
                    }
                    dailyList.add(detailNationwide);

                    if (i == 0) {
                        // For example, tem1 = 25 and tem2 = 15 display as 15°/25°. The spoken text
                        // for the same values reads the range from 15 to 25.
                        tvTodayTemp.setText(tem2 + "°/" + tem1 + "°");
                        tvTodayDesc.setText(bean.getWea());
                        imgTodayTemp.setBackgroundResource(WeatherUtils.getHazardIconRes(bean.getWea_img(), bean.getSunrise(),
                                bean.getSunset()));
                        String aqi = detailNationwide.town;
                        tvTodayAqi.setText(aqi);
                        // Only day 0 writes voiceTodayText, so the spoken forecast always
                        // describes the first entry of data.
                        voiceTodayText = "... 今日温度" + tem2 + "到" + tem1 + "摄氏度... 空气质量" + aqi;
                        // Only the background is set here. A label outside the listed cases,
                        // including the no-data fallback, keeps the previous background.
                        switch (aqi) {
                            case "优质":
                                tvTodayAqi.setBackgroundResource(R.drawable.shape_aqi_1);
                                break;
                            case "良好":
                                tvTodayAqi.setBackgroundResource(R.drawable.shape_aqi_2);
                                break;
                            case "轻污":
                                tvTodayAqi.setBackgroundResource(R.drawable.shape_aqi_3);
                                break;
                            case "中污":
                                tvTodayAqi.setBackgroundResource(R.drawable.shape_aqi_4);
                                break;
                            case "重污":
                                tvTodayAqi.setBackgroundResource(R.drawable.shape_aqi_5);
                                break;
                            case "爆表":
                                tvTodayAqi.setBackgroundResource(R.drawable.shape_aqi_6);
                                break;
                        }
                    }
                    // Filled only when data has at least two elements. Otherwise the tomorrow card
                    // keeps its earlier content.
                    if (i == 1) {
                        tvTomorrowTemp.setText(tem2 + "°/" + tem1 + "°");
                        tvTomorrowDesc.setText(bean.getWea());
                        imgTomorrowTemp.setBackgroundResource(WeatherUtils.getHazardIconRes(bean.getWea_img(), bean.getSunrise(),
                                bean.getSunset()));
                        String aqi = detailNationwide.town;
                        tvTomorrowAqi.setText(aqi);
                        switch (aqi) {
                            case "优质":
                                tvTomorrowAqi.setBackgroundResource(R.drawable.shape_aqi_1);
                                break;
                            case "良好":
                                tvTomorrowAqi.setBackgroundResource(R.drawable.shape_aqi_2);
                                break;
                            case "轻污":
                                tvTomorrowAqi.setBackgroundResource(R.drawable.shape_aqi_3);
                                break;
                            case "中污":
                                tvTomorrowAqi.setBackgroundResource(R.drawable.shape_aqi_4);
                                break;
                            case "重污":
                                tvTomorrowAqi.setBackgroundResource(R.drawable.shape_aqi_5);
                                break;
                            case "爆表":
                                tvTomorrowAqi.setBackgroundResource(R.drawable.shape_aqi_6);
                                break;
                        }
                    }
                }
                // The week and wind views receive the same dailyList instance. The wind view gets
                // a copy of its contents in its own items list.
                weekForecast.setForecasts(dailyList);
                //Wind
                windForecast.items.clear();
                windForecast.items.addAll(dailyList);
                windForecast.invalidate();

                // Hourly data comes only from data[0]. When the hours list is null or empty, the
                // hourly chart keeps its previous items.
                List<TianQiBeanSeven.DataBean.HoursBean> listhours = dataBean.getHours();
                // 逐小时天气
                if (listhours != null && listhours.size() > 0) {
                    for (int i = 0; i < listhours.size(); i++) {
                        TianQiBeanSeven.DataBean.HoursBean bean = listhours.get(i);
                        NamedValue dailyForecastRecord = new NamedValue();
                        dailyForecastRecord.label = bean.getHours();
                        // An empty hourly temperature is plotted as 0. The hour string becomes the
                        // point's label, and the condition text becomes its text.
                        dailyForecastRecord.score = !TextUtils.isEmpty(bean.getTem()) ? Float.parseFloat(bean.getTem())
                                : 0.0f;
                        dailyForecastRecord.text = bean.getWea();
                        listDetail.add(dailyForecastRecord);
                    }

                    hourForecast.items.clear();
                    hourForecast.items.addAll(listDetail);
                    hourForecast.invalidate();
                }
            }
        } else {
            // A null response only reveals tvTianqi and changes nothing else.
            tvTianqi.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onClick(View view) {
        int i = view.getId();
        if (i == R.id.imgVoiceWeather) {
            // The first tap joins the four speech fragments that bindWeather last produced and
            // speaks them. The next tap stops the speech, and the flag flips each time.
            if (isVoicePlaying) {
                isVoicePlaying = false;
                voiceBuffer = new StringBuffer();
                voiceBuffer.append(voiceHeaderText + voiceTodayText + voiceWindText + voiceUvText);
                weatherVoice.speak(voiceBuffer.toString());
            } else {
                isVoicePlaying = true;
                weatherVoice.stopSpeaking();
            }
        } else if (i == R.id.img_share) {
            // Runs the share task on this fragment's activity with a fixed promotional message and
            // the rlMain view. Execution is started with an empty string argument.
            new ShareTask(activity, "选好日子就上晴川历书，晴川历书有智慧更懂你！点击下载：http://www.calendar-app.example/download.html",
                    rlMain).execute("");
        } else if (i == R.id.tvWeekTitle2) {
            // Each branch opens a weather app package chosen by a device ROM check, and the first
            // matching check wins. When no check matches nothing happens, which agrees with
            // initView hiding this title on those devices.
            String packageName = "";
            if (RomUtil.isMiui()) {
                packageName = "com.miui.weather2";
                AppUtils.openOtherApp(getContext(), packageName);
            } else if (RomUtil.romType == 1443687338) {
                packageName = "com.vivo.weather";
                AppUtils.openOtherApp(getContext(), packageName);
            } else if (RomUtil.isOppo()) {
                packageName = "com.coloros.weather2";
                AppUtils.openOtherApp(getContext(), packageName);
            } else if (RomUtil.isHuawei()) {
                packageName = "com.huawei.android.totemweather";
                AppUtils.openOtherApp(getContext(), packageName);
            } else if (RomUtil.isHonor()) {
                packageName = "com.hihonor.android.totemweather";
                AppUtils.openOtherApp(getContext(), packageName);
            }
        }
    }

    @Override
    public final void onDestroy() {
        ViewGroup viewGroup = (ViewGroup) getRootView().getParent();
        if (viewGroup != null) {
            viewGroup.removeView(getRootView());
        }
        if (weatherVoice != null) {
            weatherVoice.stopSpeaking();
            weatherVoice.setTarget(null);
        }
        if (tvWeathers != null) {
            tvWeathers.stopSwitching();
        }
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // Detach the cached root view from its parent before the view is destroyed
        ViewGroup viewGroup = (ViewGroup) getRootView().getParent();
        if (viewGroup != null) {
            viewGroup.removeView(getRootView());
        }
        super.onDestroyView();
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WeatherHolder msg) {
        TextFormatter.postDelayed(this, new DispatchTask(this, msg, 15, false), 200L);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_weather2;
    }

    @Override
    public final void initView() {
        rlMain = (RelativeLayout) findViewById2(R.id.rlMain);
        imgWeatherView = (ImageView) findViewById2(R.id.imgWeatherView);
        viewScale = findViewById2(R.id.viewScale);
        tvTianqi = (TextView) findViewById2(R.id.tvTianqi);
        RelativeLayout rlTitle = (RelativeLayout) findViewById2(R.id.rl_title);
        btnBack = (ImageView) findViewById2(R.id.btn_back);
        llCenter = (LinearLayout) findViewById2(R.id.ll_center);
        locationView = (TextView) findViewById2(R.id.tv_title);
        this.tvUpdateTime = (TextView) findViewById2(R.id.tv_updateTime);
        this.imgShang = (ImageView) findViewById2(R.id.imgShang);

        this.tvSelect = (TextView) findViewById2(R.id.tvSelect);
        this.imgShare = (ImageView) findViewById2(R.id.img_share);
        refreshLayout = (SwipeRefreshLayout) findViewById2(R.id.refresh);
        contentMain = (NestedScrollView) findViewById2(R.id.content_main);
        LinearLayout llContent = (LinearLayout) findViewById2(R.id.ll_content);
        RelativeLayout rlTop = (RelativeLayout) findViewById2(R.id.rlTop);
        RelativeLayout rlWeather = (RelativeLayout) findViewById2(R.id.first_show_rl);
        this.tvRtTemp = (TextView) findViewById2(R.id.tv_RTTemp);
        TextView tvDegree = (TextView) findViewById2(R.id.tv_degree);
        this.tvApparentTemp = (TextView) findViewById2(R.id.tv_apparent_temperature);
        this.imgVoiceWeather = (ImageView) findViewById2(R.id.imgVoiceWeather);
        this.tvRtTempDetail = (TextView) findViewById2(R.id.tv_RTTemp_detail);
        this.tvWeatherBg = (NoshadowTextView) findViewById2(R.id.tvWeatherBg);
        this.llAqi = (RoundLinearLayout) findViewById2(R.id.ll_aqi);
        this.imgAqi = (ImageView) findViewById2(R.id.imgAqi);
        this.tvAqi = (TextView) findViewById2(R.id.tv_aqi);
        this.tvAqiNum = (TextView) findViewById2(R.id.tv_aqi_num);
        this.tvAlert = (RoundTextView) findViewById2(R.id.tv_alert);
        TextView tvToday = (TextView) findViewById2(R.id.tvToday);
        this.tvTodayAqi = (TextView) findViewById2(R.id.tvTodayAqi);
        this.tvTodayTemp = (TextView) findViewById2(R.id.tvTodayTemp);
        this.imgTodayTemp = (ImageView) findViewById2(R.id.imgTodayTemp);
        this.tvTodayDesc = (TextView) findViewById2(R.id.tvTodayDesc);
        TextView tvTommorrow = (TextView) findViewById2(R.id.tvTommorrow);
        this.tvTomorrowAqi = (TextView) findViewById2(R.id.tvTommorrowAqi);
        this.tvTomorrowTemp = (TextView) findViewById2(R.id.tvTomorrowTemp);
        this.imgTomorrowTemp = (ImageView) findViewById2(R.id.imgTommorrowTemp);
        this.tvTomorrowDesc = (TextView) findViewById2(R.id.tvTommorrowDesc);
        this.tvDescription = (RoundTextView) findViewById2(R.id.tv_description);
        LinearLayout llweekForecast = (LinearLayout) findViewById2(R.id.llweekForecast);
        LinearLayout llweekForecastShare = (LinearLayout) findViewById2(R.id.llweekForecastShare);
        TextView tvWeekTitle = (TextView) findViewById2(R.id.tvWeekTitle);
        LinearLayout llWeekFive = (LinearLayout) findViewById2(R.id.llWeekFive2);
        this.weekForecast = (WeekForecastView2) findViewById2(R.id.weekForecast2);
        this.windForecast = (WindForecastView2) findViewById2(R.id.wind_forecast2);
        this.tvWeathers = (VerticalTextview) findViewById2(R.id.tvWeathers);
        this.hourForecast = (HourForeCastView) findViewById2(R.id.hourForecast);
        this.tvRichu = (TextView) findViewById2(R.id.tvRichu);
        this.tvRiluo = (TextView) findViewById2(R.id.tvRiluo);
        this.tvZouchang = (TextView) findViewById2(R.id.tvZouchang);
        this.tvYuechu = (TextView) findViewById2(R.id.tvYuechu);
        this.tvYueluo = (TextView) findViewById2(R.id.tvYueluo);
        this.tvYuexiang = (TextView) findViewById2(R.id.tvYuexiang);
        this.sunRiseView = (SunRiseView) findViewById2(R.id.view_sun);
        this.moonRiseView = (MoonRiseView) findViewById2(R.id.view_moon);
        LinearLayout llLivingIndex = (LinearLayout) findViewById2(R.id.ll_livingIndex);
        this.llHuangli = (RoundLinearLayout) findViewById2(R.id.llHuangli);
        this.tvNongli = (TintTextView) findViewById2(R.id.tvNongli);
        this.tvGongli = (TextView) findViewById2(R.id.tvGongli);
        this.tvYi = (TextView) findViewById2(R.id.yi);
        this.tvJi = (TextView) findViewById2(R.id.ji);
        this.indexRecycler = (RecyclerView) findViewById2(R.id.rcvZhishu);
        this.adsRecycler = (RecyclerView) findViewById2(R.id.rcvAds);
        this.tvShang2 = (RoundTextView) findViewById2(R.id.tvShang2);
        this.tvWeekTitle2 = (TextView) findViewById2(R.id.tvWeekTitle2);

        tvWeekTitle2.setOnClickListener(this);
        imgVoiceWeather.setOnClickListener(this);

        // Uses the same five ROM checks as the week-title branch in onClick, so the title is
        // visible exactly when a tap on it has an app to open.
        if (RomUtil.isMiui() || RomUtil.isOppo() || RomUtil.romType == 1443687338 || RomUtil.isHuawei() || RomUtil.isHonor()) {
            tvWeekTitle2.setVisibility(View.VISIBLE);
        } else {
            tvWeekTitle2.setVisibility(View.GONE);
        }
        // Gives the sun and moon arcs a fixed initial pair of times until bindWeather supplies the
        // fetched ones.
        sunRiseView.setTimes("05:00", "18:46");
        moonRiseView.setTimes("05:00", "18:46");
        // 接收传递的参数：是否显示返回按钮
        Bundle args = getArguments();
        if (args != null) {
            boolean showBack = args.getBoolean("isShowBack");
            if (showBack) {
                btnBack.setVisibility(View.VISIBLE);
            }
        }
        // Both grids use four columns. The ads adapter receives this fragment as well as the
        // activity.
        indexRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        indexAdapter = new LivingIndexAdapter(activity);
        indexRecycler.setAdapter(indexAdapter);
        adsAdapter = new ContextListAdapter(this, activity);
        adsRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adsRecycler.setAdapter(adsAdapter);

        // The almanac card uses two Solar objects. The one built from the current moment gives the
        // lunar month and day, the solar month and day and the weekday. The one parsed from
        // todayDate, at midnight, gives the lists of suitable and unsuitable activities.
        String dateStr = AppUtils.todayDate();
        Solar lunarCalendar = new Solar();
        Lunar lunar = lunarCalendar.getLunar();
        tvNongli.setText(lunar.getMonthInChinese() + "月" + lunar.getDayInChinese());
        StringBuilder gongliSb = new StringBuilder();
        gongliSb.append(lunarCalendar.getMonth()).append("月");
        gongliSb.append(lunarCalendar.getDay()).append("日 星期");
        gongliSb.append(lunarCalendar.getWeekInChinese());
        tvGongli.setText(gongliSb.toString());
        // The date string must have year, month and day separated by hyphens, all numeric, or the
        // index access or parseInt throws.
        String[] timeStr = dateStr.split("-");
        Solar lunarCalendar2 = new Solar(Integer.parseInt(timeStr[0]), Integer.parseInt(timeStr[1])
                , Integer.parseInt(timeStr[2]), 0, 0, 0);
        Lunar lunar2 = lunarCalendar2.getLunar();
        List<String> dayYi = lunar2.getDayYi();
        StringBuffer yiBuffer = new StringBuffer();
        for (String temp : dayYi) {
            UiHelper.appendConcatToBuffer(temp, " ", yiBuffer);
        }
        // Empty activity lists fall back to fixed texts. The unsuitable line can also gain a
        // suffix when the Foto calendar marks the day as a Yang Gong day.
        String yi = !TextUtils.isEmpty(yiBuffer.toString()) ? yiBuffer.toString() : "诸事不宜";
        tvYi.setText(yi);
        List<String> dayJi = lunar2.getDayJi();
        StringBuffer jiBuffer = new StringBuffer();
        for (String temp : dayJi) {
            UiHelper.appendConcatToBuffer(temp, " ", jiBuffer);
        }
        String ji = "诸事有忌";
        if (!TextUtils.isEmpty(jiBuffer.toString())) {
            ji = jiBuffer.toString();
        }
        if (lunar2.getFoto().isDayYangGong()) {
            ji = CommonHelpers.concat(ji, " 杨公忌");
        }
        tvJi.setText(ji);
        // The almanac card, the select label and the first reward element use ButtonClickListener
        // with different int arguments. The back button and the centre title use
        // ActivityCloseClickListener with 0 and 1.
        llHuangli.setOnClickListener(new ButtonClickListener(this, 1));
        DisplayMetrics dm = AppUtils.getDisplayMetrics(getContext());
        screenHeight = dm.heightPixels;

        imgShare.setOnClickListener(this);

        // 返回按钮
        btnBack.setOnClickListener(new ActivityCloseClickListener(this, 0));

        tvSelect.setOnClickListener(new ButtonClickListener(this, 2));

        llCenter.setOnClickListener(new ActivityCloseClickListener(this, 1));

        // The pull-to-refresh gesture is handed to a TaskRunner with argument 2. The scroll
        // listener on the content is a ScrollShadowListener with argument 1.
        refreshLayout.setOnRefreshListener(new TaskRunner(this, 2));

        contentMain.setOnScrollChangeListener(new ScrollShadowListener(this, 1));

        // Gets the SpeechManager through getInstance and sets this page's tag as its target.
        // onDestroy clears that target again.
        weatherVoice = SpeechManager.getInstance(getContext());
        weatherVoice.setTarget(new androidx.camera.core.impl.PageTag(12, this));

        // The reward icon is shown and made clickable only when a warning is due and the app is
        // not on free activation.
        if (TimeAndVipUtil.shouldShowWarning()) {
            if (!TimeAndVipUtil.isFreeActivation()) {
                imgShang.setVisibility(View.VISIBLE);
                imgShang.setOnClickListener(new ButtonClickListener(this, 3));
            }
        }
        // Only the click listener is attached under this condition. The visibility of tvShang2 is
        // not changed here.
        if (TimeAndVipUtil.shouldShowWarning()) {
            tvShang2.setOnClickListener(new ButtonClickListener(this, 0));
        }
    }
}
