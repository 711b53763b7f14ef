/*
 * Fills the home weather card from a WeatherResponse: the current-conditions line, up to four
 * life-index tiles in a four-column grid, and a five-day forecast row. initView binds every view
 * and hides the items block; the static updateWeather later writes the values and makes that block
 * visible. Becoming visible and each WeatherEvent delivered on the main thread both post a task on
 * this fragment with a 200 ms delay. Tapping the card opens the 天气 page.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtil;
import com.galbetia.almanac.util.WeatherUtils;

import app.almanac.ItemAdapter;
import app.base.LazyFragment;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import event.WeatherEvent;
import app.ui2.TextFormatter;
import weather.effects.TextPair;

import util.future.DispatchTask;
import app.weather.model.CarWashingIndex;
import app.weather.model.ColdRiskIndex;
import app.weather.model.ComfortDay;
import app.weather.model.DailyPollutionStats;
import app.weather.model.DailyStat;
import app.weather.model.DailyWeather;
import app.weather.model.DetailRecord;
import app.weather.model.LifeIndexSet;
import app.weather.model.RealtimeWeather;
import app.weather.model.SkyconItem;
import app.weather.model.UltravioletDay;
import app.weather.model.WeatherResponse;
import app.weather.model.WeatherResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class WeatherFragment3 extends LazyFragment {


    public LinearLayout contentLayout;
    public TextView locationView;
    public TextView day1Title;
    public TextView day1Date;
    public TextView day1Weather;
    public TextView day1Temp;
    public TextView day2Title;
    public TextView day2Date;
    public TextView day2Weather;
    public TextView day2Temp;
    public TextView day3Title;
    public TextView day3Date;
    public TextView day3Weather;
    public TextView day3Temp;
    public TextView day4Title;
    public TextView day4Date;
    public TextView day4Weather;
    public TextView day4Temp;
    public TextView day5Title;
    public TextView day5Date;
    public TextView day5Weather;
    public TextView day5Temp;
    public TextView nowFeelText;
    public TextView nowTempText;
    public TextView nowWeatherText;
    public LinearLayout itemsLayout;
    /**
     * Rebuilt on each updateWeather call and handed to indexAdapter, so it holds only the tiles
     * from the latest response.
     */
    public ArrayList lifeIndexList;
    /**
     * Adapter for the life-index grid, created in initView with the activity and 7.
     */
    public ItemAdapter indexAdapter;
    public ImageView nowIcon;
    public ImageView day1Icon;
    public ImageView day2Icon;
    public ImageView day3Icon;
    public ImageView day4Icon;
    public ImageView day5Icon;
    public String cityName = "";
    public String provinceName = "";
    public String districtName = "";
    public String locationKey = "";
    public String longitude = "", latitude = "";

    @Override
    public final void onVisibleChanged(boolean visible) {
        if (visible) {
            // Only the change to visible posts anything; becoming hidden does nothing.
            TextFormatter.postDelayed(this,new androidx.activity.DelayedStep(25,this), 200L);

        }
    }

    /**
     * A null response or result leaves the card as it was. The realtime and daily parts are each
     * applied only when present, so one part can be refreshed without the other.
     */
    public static void updateWeather(WeatherFragment3 weatherFragment3, WeatherResponse weatherResp) {
        ArrayList<DetailRecord> dailyList = new ArrayList<>();
        // dailyList is local, so forecast records never outlive one call.
        if (weatherResp != null) {

            WeatherResult result = weatherResp.getResult();
            if (result != null) {
                // The items block is shown before any value is set, so it appears even when both
                // realtime and daily are absent.
                weatherFragment3.itemsLayout.setVisibility( View.VISIBLE );

                DailyWeather daily = result.getDaily();
                RealtimeWeather realtime = result.getRealtime();
                // The realtime part sets the feel line, the current temperature, the description
                // and the icon.
                if (realtime != null) {
                    //风力
                    float windSpeed = 0.0F;
                    // Without wind data, speed and direction both stay 0.0 and are still turned
                    // into description text.
                    if (realtime.getWind() != null) {
                        windSpeed = realtime.getWind().getSpeed();

                    }

                    //风向
                    float direction = 0.0F;
                    if (realtime.getWind() != null) {
                        direction = realtime.getWind().getDirection();
                    }

                    String fengxiang = WeatherUtils.describeWindDirection(direction);
                    String fengli = WeatherUtils.describeWindPower(windSpeed);

                    //湿度
                    int shidu = (int) (realtime.getHumidity() * 100);

                    //体感
                    String tigan = realtime.getApparent_temperature() + "°  |  " + fengxiang + fengli + "  |  湿度" + shidu + "%";
                    // The feel line reads 体感：, then the apparent temperature with a degree sign,
                    // then the wind description, then humidity, separated by spaced bars. Humidity
                    // is a fraction scaled by 100 and truncated, so 0.5 becomes 50%.
                    weatherFragment3.nowFeelText.setText("体感：" + tigan);

                    //当前温度
                    String temp = WeatherUtils.formatIntegerText("" + realtime.getTemperature());
                    //当前天气
                    String weatherStr = WeatherUtils.getWeatherText(realtime.getSkycon());

                    // The current temperature passes through formatIntegerText before the degree
                    // sign is added.
                    weatherFragment3.nowTempText.setText(temp + "°");
                    weatherFragment3.nowWeatherText.setText(weatherStr);
                    // The icon and the text both come from the same skycon value.
                    weatherFragment3.nowIcon.setBackgroundResource(WeatherUtils.getWeatherIconRes(realtime.getSkycon()));


                }

                // The daily part builds the life-index tiles and the per-day forecast records.
                if (daily != null) {
                    ArrayList<DailyStat> temperature = (ArrayList) daily.getTemperature();
                    ArrayList<SkyconItem> skycon = (ArrayList) daily.getSkycon();
                    ArrayList<DailyPollutionStats> wind = (ArrayList) daily.getWind();
                    LifeIndexSet life_index = daily.getLife_index();
                    ArrayList<ColdRiskIndex> coldRisk = (ArrayList) life_index.getColdRisk();
                    ArrayList<UltravioletDay> ultraviolet = (ArrayList) life_index.getUltraviolet();
                    ArrayList<CarWashingIndex> carWashing = (ArrayList) life_index.getCarWashing();
                    ArrayList<ComfortDay> comfort = (ArrayList) life_index.getComfort();

                    // Tiles are added in a fixed order: comfort, cold risk, ultraviolet, car
                    // washing. Each tile uses only the first entry's description, and a missing or
                    // empty list drops its tile, so the grid shows 0 to 4 items.
                    weatherFragment3.lifeIndexList = new ArrayList();
                    if (comfort != null && comfort.size() > 0) {
                        TextPair comfortItem = new TextPair();
                        comfortItem.label = "舒适度指数";
                        comfortItem.value = "" + comfort.get(0).getDesc();

                        weatherFragment3.lifeIndexList.add(comfortItem);

                    }

                    if (coldRisk != null && coldRisk.size() > 0) {
                        TextPair coldItem = new TextPair();
                        coldItem.label = "感冒指数";
                        coldItem.value = "" + coldRisk.get(0).getDesc();
                        weatherFragment3.lifeIndexList.add(coldItem);

                    }
                    if (ultraviolet != null && ultraviolet.size() > 0) {
                        TextPair item = new TextPair();
                        item.label = "紫外线强度指数";
                        item.value = "" + ultraviolet.get(0).getDesc();
                        weatherFragment3.lifeIndexList.add(item);

                    }
                    if (carWashing != null && carWashing.size() > 0) {
                        TextPair carWashItem = new TextPair();
                        carWashItem.label = "洗车指数";
                        carWashItem.value = "" + carWashing.get(0).getDesc();
                        weatherFragment3.lifeIndexList.add(carWashItem);

                    }
                    weatherFragment3.indexAdapter.setItems(weatherFragment3.lifeIndexList);




                    // One DetailRecord is built per temperature entry. skycon and wind are read at
                    // the same index, so they must be at least as long as temperature.
                    for (int i = 0; i < temperature.size(); i++) {
                        DetailRecord detailRecord = new DetailRecord();
                        if (temperature.get(i) != null) {
                            // The record's latitude field carries the day's maximum, longitude the
                            // minimum, and code the date. A null temperature entry leaves these at
                            // their defaults.
                            detailRecord.latitude = temperature.get(i).getMax();
                            detailRecord.longitude = temperature.get(i).getMin();
                            detailRecord.code = (temperature.get(i).getDate());
                        }

                        if (skycon.get(i) != null) {
                            // name holds the skycon value that later picks the icon and the text.
                            detailRecord.name = (skycon.get(i).getValue());
                        }

                        // Wind is described only when both the entry and its avg are present;
                        // otherwise district and street stay unset.
                        if (wind.get(i) != null && wind.get(i).getAvg() != null) {

                            // The average direction and speed are turned into floats through their
                            // string form. They are described with the same helpers as the
                            // realtime wind and stored in district and street.
                            detailRecord.district = (WeatherUtils.describeWindDirection(Float.parseFloat("" + (wind.get(i).getAvg().getDirection()))));
                            detailRecord.street = (WeatherUtils.describeWindPower(Float.parseFloat("" + (wind.get(i).getAvg().getSpeed()))));

                        }
                        // Records are added even when their source entries were null, so each
                        // index in dailyList matches the same index in the temperature list.
                        dailyList.add(detailRecord);



                    }
                    // With fewer than five records, the forecast row keeps its previous contents;
                    // when more exist, only the first five are shown.
                    if (dailyList.size() >= 5) {
                        //今天
                        Date date = new Date();
                        //获得当前时间

                        SimpleDateFormat sf = new SimpleDateFormat("M月d日");
                        // Today's date, formatted with single-digit months and days not zero
                        // padded, is the base text passed to formatOffsetDate together with each
                        // day index from 0 to 4.
                        String format = sf.format(date);


                        // Record 0 is today, and records 1 to 4 are the following days in order.
                        DetailRecord detailRecord1 = dailyList.get(0);
                        // Days one and two get the fixed titles 今天 and 明天; days three to five take
                        // a week name from getWeekName on the record's date code.
                        weatherFragment3.day1Title.setText("今天");
                        weatherFragment3.day1Date.setText(AppUtil.formatOffsetDate(0, format)
                        );
                        // The minimum is shown first, and both values are truncated by the int
                        // cast. A min of 12.7 and a max of 20.2 give the prefix 12°/, with 20 and
                        // ° handed to appendTwoAndShow for the view.
                        TextFormatter.appendTwoAndShow(new StringBuilder().append((int) detailRecord1.longitude).append("°/"),
                                (int) detailRecord1.latitude, "°", weatherFragment3.day1Temp);
                        weatherFragment3.day1Icon.setBackgroundResource(WeatherUtils.getWeatherIconRes(detailRecord1.name));
                        // Concatenating with an empty string turns name into text before the
                        // lookup.
                        weatherFragment3.day1Weather.setText(WeatherUtils.getWeatherText("" + detailRecord1.name));

                        //明天
                        DetailRecord detailRecord2 = dailyList.get(1);

                        weatherFragment3.day2Title.setText("明天");
                        weatherFragment3.day2Date.setText(
                                AppUtil.formatOffsetDate(1, format
                                )
                        );
                        TextFormatter.appendTwoAndShow(new StringBuilder().append((int) detailRecord2.longitude).append("°/"),
                                (int) detailRecord2.latitude, "°", weatherFragment3.day2Temp);
                        weatherFragment3.day2Icon.setBackgroundResource(WeatherUtils.getWeatherIconRes(detailRecord2.name));
                        weatherFragment3.day2Weather.setText(WeatherUtils.getWeatherText("" + detailRecord2.name));

                        //后天
                        DetailRecord detailRecord3 = dailyList.get(2);

                        weatherFragment3.day3Title.setText(
                                AppUtil.getWeekName(detailRecord3.code)
                        );
                        weatherFragment3.day3Date.setText(
                                AppUtil.formatOffsetDate(2, format)
                        );
                        TextFormatter.appendTwoAndShow(new StringBuilder().append((int) detailRecord3.longitude).append("°/"),
                                (int) detailRecord3.latitude, "°", weatherFragment3.day3Temp);
                        weatherFragment3.day3Icon.setBackgroundResource(WeatherUtils.getWeatherIconRes(detailRecord3.name));
                        weatherFragment3.day3Weather.setText(WeatherUtils.getWeatherText("" + detailRecord3.name));

                        DetailRecord detailRecord4 = dailyList.get(3);

                        weatherFragment3.day4Title.setText(

                                AppUtil.getWeekName(detailRecord4.code)

                        );
                        weatherFragment3.day4Date.setText(AppUtil.formatOffsetDate(3, format)
                        );
                        TextFormatter.appendTwoAndShow(new StringBuilder().append((int) detailRecord4.longitude).append("°/"),
                                (int) detailRecord4.latitude, "°", weatherFragment3.day4Temp);
                        weatherFragment3.day4Icon.setBackgroundResource(WeatherUtils.getWeatherIconRes(detailRecord4.name));
                        weatherFragment3.day4Weather.setText(WeatherUtils.getWeatherText("" + detailRecord4.name));

                        DetailRecord detailRecord5 = dailyList.get(4);

                        weatherFragment3.day5Title.setText(

                                AppUtil.getWeekName(detailRecord5.code)

                        );
                        weatherFragment3.day5Date.setText(AppUtil.formatOffsetDate(4, format)
                        );
                        TextFormatter.appendTwoAndShow(new StringBuilder().append((int) detailRecord5.longitude).append("°/"),
                                (int) detailRecord5.latitude, "°", weatherFragment3.day5Temp);
                        weatherFragment3.day5Icon.setBackgroundResource(WeatherUtils.getWeatherIconRes(detailRecord5.name));
                        weatherFragment3.day5Weather.setText(WeatherUtils.getWeatherText("" + detailRecord5.name));
                    }
                }
            }


        }

    }

    /**
     * Only a tap on the whole card, llContent, is handled; it opens the 天气 page through
     * AdNavigator with the fragment's activity.
     */
    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.llContent) {
            AdNavigator.openNormalPage(activity,"天气");
        }


    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WeatherEvent event) {
        // The event is wrapped in a DispatchTask with this fragment and runs 200 ms later rather
        // than at once.
        TextFormatter.postDelayed(this,new DispatchTask(this,event,16,false), 200L);
    }
    @Override
    public final boolean usesEventBus() {
        // Tells the base fragment that this fragment uses the event bus, which onEventMainThread
        // depends on for WeatherEvent posts.
        return true;
    }
    @Override
    public final int getLayoutId() {
        return R.layout.emui_fragmenthomeweather;
    }

    /**
     * This must run before updateWeather, which writes to every view bound here.
     */
    @Override
    public final void initView() {
        contentLayout = (LinearLayout) findViewById2(R.id.llContent);
        locationView = (TextView) findViewById2(R.id.tv_address);
        day1Title = (TextView) findViewById2(R.id.tvDay1);
        day1Date = (TextView) findViewById2(R.id.tvDay11);
        day1Icon = (ImageView) findViewById2(R.id.imgIcon1);
        day1Weather = (TextView) findViewById2(R.id.tvWeather1);
        day1Temp = (TextView) findViewById2(R.id.tvTemp1);
        day2Title = (TextView) findViewById2(R.id.tvDay2);
        day2Date = (TextView) findViewById2(R.id.tvDay22);
        day2Icon = (ImageView) findViewById2(R.id.imgIcon2);
        day2Weather = (TextView) findViewById2(R.id.tvWeather2);
        day2Temp = (TextView) findViewById2(R.id.tvTemp2);
        day3Title = (TextView) findViewById2(R.id.tvDay3);
        day3Date = (TextView) findViewById2(R.id.tvDay33);
        day3Icon = (ImageView) findViewById2(R.id.imgIcon3);
        day3Weather = (TextView) findViewById2(R.id.tvWeather3);
        day3Temp = (TextView) findViewById2(R.id.tvTemp3);
        day4Title = (TextView) findViewById2(R.id.tvDay4);
        day4Date = (TextView) findViewById2(R.id.tvDay44);
        day4Icon = (ImageView) findViewById2(R.id.imgIcon4);
        day4Weather = (TextView) findViewById2(R.id.tvWeather4);
        day4Temp = (TextView) findViewById2(R.id.tvTemp4);
        day5Title = (TextView) findViewById2(R.id.tvDay5);
        day5Date = (TextView) findViewById2(R.id.tvDay55);
        day5Icon = (ImageView) findViewById2(R.id.imgIcon5);
        day5Weather = (TextView) findViewById2(R.id.tvWeather5);
        day5Temp = (TextView) findViewById2(R.id.tvTemp5);
        RecyclerView view = (RecyclerView) findViewById2(R.id.rcvZhishu);
        // Life-index tiles are laid out four per row, matching the at most four tiles that
        // updateWeather builds.
        view.setLayoutManager(new GridLayoutManager(getContext(), 4));
        indexAdapter = new ItemAdapter(activity, 7);
        view.setAdapter(indexAdapter);
        nowFeelText = (TextView) findViewById2(R.id.tvNowTigan);
        nowIcon = (ImageView) findViewById2(R.id.imgNowWeatherIcon);
        nowTempText = (TextView) findViewById2(R.id.tvNowWeather);
        nowWeatherText = (TextView) findViewById2(R.id.tvNowWeatherDes);
        itemsLayout = (LinearLayout) findViewById2(R.id.llItems);
        // The card's listener is this fragment, so clicks arrive in onClick.
        contentLayout.setOnClickListener(this);
        // The items block stays hidden until updateWeather receives a non-null result.
        itemsLayout.setVisibility(View.GONE);

    }
}
