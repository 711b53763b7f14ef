/*
 * Shows air-quality details for a district, using a serialized weather response passed in the
 * intent. onCreate reads the extras and fills the six pollutant readings with colored indicators.
 * It then rebuilds the sky animation from the first hourly skycon and the first day's sunrise and
 * sunset, and sets the AQI plate and a description band. The district, sunrise, sunset and skycon
 * fields are written in onCreate and read again by onClick when sharing, so the share image
 * depends on onCreate having filled them.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.ShareImageUtil;
import com.galbetia.almanac.util.ShareTask;
import com.galbetia.almanac.util.WeatherUtils;
import com.galbetia.wnl.widget.PollutuinIndicatorPlate;
import com.galbetia.wnl.widget.weather.sky.SkyView;

import java.util.ArrayList;

import app.base.BaseActivity;
import effects.CloudView;
import weather.effects.ParticleType;
import weather.effects.PrecipitationView;
import weather.effects.StarfieldView;
import weather.effects.SunHaloView;
import weather.effects.WeatherAnimationView;
import app.weather.model.AirQuality;
import app.weather.model.DailyWeather;
import app.weather.model.RealtimeSkycon;
import app.weather.model.RealtimeWeather2;
import app.weather.model.SunTimes;
import app.weather.model.TimedValue;
import app.weather.model.WeatherResponse;
import app.weather.model.WeatherResult;

/**
 * 空气质量详情
 */

public class AcWeatherAqi extends BaseActivity
{
    /**
     * Hosts the background animation; onCreate compares its current weather text with the new one
     * to decide between restarting and rebuilding the animation.
     */
    public SkyView skyView;
    /**
     * Read from the "caiyunBean" extra; when it is null, the pollutant, plate, description and sky
     * views are left as the layout defines them.
     */
    public WeatherResponse caiyunBean;
    public LinearLayout contentLayout;
    public PollutuinIndicatorPlate pollutionPlate;
    public RelativeLayout titleBarLayout;
    public ImageView backButton, shareButton;
    public TextView titleText, aqiDescView;
    public LinearLayout pm25Container;
    public View pm25Indicator, pm10Indicator, so2Indicator, no2Indicator, coIndicator, o3Indicator;
    public TextView pm25Text, pm10Text, so2Text, no2Text, coText, o3Text;
    /**
     * Start as empty strings and stay empty when the response has no astro or hourly data; the
     * share title bar receives them as they are.
     */
    public String district = "", sunriseTime = "", sunsetTime = "", currentSkycon = "";

    @Override
    public final int getLayoutId()
    {
        return R.layout.ac_weather2_aqi;
    }

    @Override
    public void onClick(View v)
    {
        // The back button closes the page and the share button builds an image; any other id does
        // nothing.
        switch(v.getId())
        {
            case R.id.btn_back:
                finish();
                break;
            case R.id.img_share:
            {
                // The shared image is a capture of the content area with a colored title bar added
                // on top. That bar is drawn from the skycon and sunrise/sunset values filled in by
                // onCreate.
                // The picture (a JPEG) gets the sky's colour behind its white words; the page keeps its sky view showing.
                contentLayout.setBackgroundColor(((ColorDrawable) skyView.getBackground()).getColor());
                Bitmap previewBitmap = ShareImageUtil.captureView(contentLayout, true);
                contentLayout.setBackground(null);
                // Every '@' is removed from the district before the fixed suffix is appended to
                // form the bar title.
                String shareTitle = district.replace("@", "") + "空气质量指数";
                previewBitmap = ShareImageUtil.addColoredTitleBar(this, previewBitmap, shareTitle, currentSkycon, sunriseTime, sunsetTime);
                String content = "选好日子就上吉祥日历，吉祥日历有智慧更懂你！点击下载：http://www.calendar-app.example/wnl.html";
                // The image and text go in through the constructor; the execute argument is only
                // an empty string.
                new ShareTask(this, previewBitmap, content).execute("");
            }
            break;
            default:
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        skyView = findViewById(R.id.myWeatherView);
        titleBarLayout = findViewById(R.id.rl_title);
        titleText = findViewById(R.id.tv_title);
        backButton = findViewById(R.id.btn_back);
        shareButton = findViewById(R.id.img_share);
        contentLayout = findViewById(R.id.llContent);
        pollutionPlate = findViewById(R.id.pullution_indicator_plate);
        aqiDescView = findViewById(R.id.tvAqiDesc);
        pm25Container = findViewById(R.id.llPM25);
        pm10Indicator = findViewById(R.id.vPM10);
        pm10Text = findViewById(R.id.tvPM10);
        pm25Indicator = findViewById(R.id.vPM25);
        pm25Text = findViewById(R.id.tvPM25);
        coIndicator = findViewById(R.id.vCO);
        coText = findViewById(R.id.tvCO);
        no2Indicator = findViewById(R.id.vNO2);
        no2Text = findViewById(R.id.tvNO2);
        so2Indicator = findViewById(R.id.vSO2);
        so2Text = findViewById(R.id.tvSO2);
        o3Indicator = findViewById(R.id.vO3);
        o3Text = findViewById(R.id.tvO3);
        // The bean carries the whole weather response; the district extra is used only for the
        // page title and the share title.
        caiyunBean = (WeatherResponse) getIntent().getSerializableExtra("caiyunBean");
        // Concatenating with "" turns a missing extra into the text "null", which is not empty, so
        // the title check at the end of onCreate still sets a title.
        district = "" + getIntent().getStringExtra("district");
        // 沉浸式状态栏，导航栏颜色
        s4.j_2 immersionBar = s4.j_2.k(this);
        s4.c_2 barParams = immersionBar.k;
        int barFlags = barParams.m;
        barParams.l = true;
        barParams.m = barFlags;
        immersionBar.q = true;
        immersionBar.k.a = ContextCompat.getColor(immersionBar.a, R.color.navigationBarColor);
        immersionBar.f();
        immersionBar.d();
        // Sets 10dp (converted to pixels) on the left, top and right of the title bar, and no
        // bottom padding.
        titleBarLayout.setPadding(AppUtils.dp2px(this, 10), AppUtils.dp2px(this, 10), AppUtils.dp2px(this, 10), 0);
        if(caiyunBean != null)
        { //当前的天气实况
            // currAq is null when the response has no result. It is checked again before the
            // AQI plate and description are filled.
            AirQuality currAq = caiyunBean.getResult() != null ? caiyunBean.getResult().getRealtime().getAir_quality() : null;
            if(currAq != null)
            {
                pm25Container.setVisibility(View.VISIBLE);
                // Each reading is made into text by concatenation and shown without a trailing
                // ".0", so 35.0 shows as 35 while 35.5 stays as it is; the same number then picks
                // the indicator color.
                String pm10 = "" + currAq.getPm10();
                if(!TextUtils.isEmpty(pm10))
                {
                    pm10Text.setText("" + pm10.replaceAll("\\.0$", ""));
                    // PM10 is the only reading checked as numeric before parsing; the others go
                    // straight to Float.parseFloat.
                    if(AppUtils.isNumeric(pm10))
                        pm10Indicator.setBackgroundColor(ContextCompat.getColor(this, WeatherUtils.getPm10ColorLevel(Float.parseFloat(pm10))));
                }
                String so2 = "" + currAq.getSo2();
                if(!TextUtils.isEmpty(so2))
                {
                    so2Text.setText("" + so2.replaceAll("\\.0$", ""));
                    // SO2, NO2 and PM2.5 get their color levels from WeatherUtils, while CO and O3
                    // use the local thresholds below.
                    so2Indicator.setBackgroundColor(ContextCompat.getColor(this, WeatherUtils.getSo2ColorLevel(Float.parseFloat(so2))));
                }
                String no2 = "" + currAq.getNo2();
                if(!TextUtils.isEmpty(no2))
                {
                    no2Text.setText("" + no2.replaceAll("\\.0$", ""));
                    no2Indicator.setBackgroundColor(ContextCompat.getColor(this, WeatherUtils.getNo2ColorLevel(Float.parseFloat(no2))));
                }
                String co = "" + currAq.getCo();
                if(!TextUtils.isEmpty(co))
                {
                    coText.setText("" + co.replaceAll("\\.0$", ""));
                    float coValue = Float.parseFloat(co);
                    int coColor;
                    // Each band's upper bound is inclusive: 10.0 gives aqi2, 12.0 falls in (10,
                    // 35] and gives aqi3, and any value up to 5.0, including negatives, gives
                    // aqi1.
                    if(coValue > 5.0F && coValue <= 10.0F)
                        coColor = R.color.aqi2;
                    else if(coValue > 10.0F && coValue <= 35.0F)
                        coColor = R.color.aqi3;
                    else if(coValue > 35.0F && coValue <= 60.0F)
                        coColor = R.color.aqi4;
                    else if(coValue > 60.0F && coValue <= 90.0F)
                        coColor = R.color.aqi5;
                    else if(coValue > 90.0F)
                        coColor = R.color.aqi6;
                    else
                        coColor = R.color.aqi1;
                    coIndicator.setBackgroundColor(ContextCompat.getColor(this, coColor));
                }
                String pm25 = "" + currAq.getPm25();
                if(!TextUtils.isEmpty(pm25))
                {
                    pm25Text.setText("" + pm25.replaceAll("\\.0$", ""));
                    pm25Indicator.setBackgroundColor(ContextCompat.getColor(this, WeatherUtils.getPm25ColorLevel(Float.parseFloat(pm25))));
                }
                String o3 = "" + currAq.getO3();
                if(!TextUtils.isEmpty(o3))
                {
                    o3Text.setText("" + o3.replaceAll("\\.0$", ""));
                    float o3Value = Float.parseFloat(o3);
                    int o3Color;
                    // Same scheme as CO with different bounds: 180 gives aqi2, exactly 160 stays
                    // aqi1, and anything above 800 gives aqi6.
                    if(o3Value > 160.0F && o3Value <= 200.0F)
                        o3Color = R.color.aqi2;
                    else if(o3Value > 200.0F && o3Value <= 300.0F)
                        o3Color = R.color.aqi3;
                    else if(o3Value > 300.0F && o3Value <= 400.0F)
                        o3Color = R.color.aqi4;
                    else if(o3Value > 400.0F && o3Value <= 800.0F)
                        o3Color = R.color.aqi5;
                    else if(o3Value > 800.0F)
                        o3Color = R.color.aqi6;
                    else
                        o3Color = R.color.aqi1;
                    o3Indicator.setBackgroundColor(ContextCompat.getColor(this, o3Color));
                }
            }
            else
            {
                // With no air-quality data, the whole pollutant block is hidden rather than
                // showing stale values.
                pm25Container.setVisibility(View.GONE);
            }
            WeatherResult result = caiyunBean.getResult();
            if(result != null)
            {
                RealtimeWeather2 hourly = result.getHourly();
                DailyWeather daily = result.getDaily();
                if(daily != null)
                {
                    // Only the first astro entry is used, as the day's sunrise and sunset; its
                    // time strings feed both the night check and the share title bar.
                    ArrayList<SunTimes> astro = (ArrayList<SunTimes>) daily.getAstro();
                    if(astro != null && astro.size() > 0)
                    {
                        SunTimes base = astro.get(0);
                        sunriseTime = base.getSunrise().getTime();
                        sunsetTime = base.getSunset().getTime();
                    }
                }
                if(hourly != null)
                {
                    // The temperature list is only checked for being non-empty; its values are not
                    // read here.
                    ArrayList<TimedValue> temperatures = (ArrayList<TimedValue>) hourly.getTemperature();
                    ArrayList<RealtimeSkycon> precipitations = (ArrayList<RealtimeSkycon>) hourly.getSkycon();
                    if(temperatures != null && temperatures.size() > 0 && precipitations != null && precipitations.size() > 0)
                    {
                        // The first hourly skycon becomes the weather text that picks the
                        // animation below and is later drawn into the share title bar.
                        currentSkycon = WeatherUtils.getWeatherText(precipitations.get(0).getValue());
                        skyView.sunrise = sunriseTime;
                        skyView.sunset = sunsetTime;
                        skyView.weather = currentSkycon;
                        // If the sky already shows this weather text, the existing animation is
                        // restarted instead of being rebuilt.
                        if(skyView.currentWeather.equals(currentSkycon))
                        {
                            // 天气未变，继续当前动画
                            WeatherAnimationView animView = skyView.animView;
                            if(animView != null)
                                animView.restart();
                        }
                        else
                        {
                            // The new text is recorded before rebuilding, so a later call with the
                            // same text takes the restart path.
                            skyView.currentWeather = skyView.weather;
                            // 停止旧动画的刷新任务
                            if(skyView.getChildCount() > 0)
                            {
                                // Frame callbacks are removed before removeAllViews, so detached
                                // animation views stop scheduling frames on their handlers.
                                for(int i = 0; i < skyView.getChildCount(); i++)
                                {
                                    View child = skyView.getChildAt(i);
                                    if(child instanceof WeatherAnimationView)
                                    {
                                        WeatherAnimationView animView = (WeatherAnimationView) child;
                                        Handler handler = animView.handler;
                                        if(handler != null)
                                            handler.removeCallbacks(animView.frameTask);
                                    }
                                }
                            }
                            skyView.removeAllViews();
                            if(skyView.animView != null)
                                skyView.animView = null;
                            // Night is decided from the sunrise and sunset strings just copied
                            // onto the sky view, and picks the day or night color for every
                            // branch.
                            boolean night = AppUtils.isNight(skyView.sunrise, skyView.sunset);
                            // The branches are tried in order, and the first keyword found wins:
                            // clear, cloudy, rain/snow, then haze or dust, then overcast, fog and
                            // wind. Text matching none of these leaves the sky with no child view,
                            // no animView and its previous background.
                            boolean clear = skyView.weather.contains("晴");
                            FrameLayout.LayoutParams params = skyView.layoutParams;
                            Context context = skyView.context;
                            if(clear)
                            {
                                skyView.bgColor = ContextCompat.getColor(context, !night ? R.color.clear_sky_day_start : R.color.clear_sky_night_start);
                                if(night)
                                {
                                    skyView.animView = new StarfieldView(context, skyView.bgColor);
                                }
                                else
                                {
                                    SunHaloView sunView = new SunHaloView(context, skyView.bgColor);
                                    // The halo spacing and starting position are both 200dp, and
                                    // the position is bounded between 200dp and 260dp with a speed
                                    // of 1.
                                    float baseRadius = sunView.haloSpacing = sunView.dpToPx(200.0F);
                                    sunView.maxBound = sunView.dpToPx(260.0F);
                                    sunView.minBound = sunView.dpToPx(200.0F);
                                    sunView.position = baseRadius;
                                    sunView.speed = 1;
                                    skyView.animView = sunView;
                                }
                                // The background gets the same color that was handed to the
                                // animation view; onClick later reads this color when it captures
                                // the share image.
                                skyView.setBackgroundColor(skyView.bgColor);
                                skyView.addView(skyView.animView, params);
                            }
                            else if(skyView.weather.contains("多云"))
                            {
                                skyView.bgColor = ContextCompat.getColor(context, !night ? R.color.cloudy_sky_day_start : R.color.cloudy_sky_night_start);
                                // CloudView gets 0 for cloudy and overcast skies and 1 for fog and
                                // wind.
                                skyView.animView = new CloudView(context, skyView.bgColor, 0);
                                skyView.setBackgroundColor(skyView.bgColor);
                                skyView.addView(skyView.animView, params);
                            }
                            else if(!skyView.weather.contains("雨") && !skyView.weather.contains("雪"))
                            {
                                if(!skyView.weather.contains("霾") && !skyView.weather.contains("浮尘")
                                        && !skyView.weather.contains("扬沙"))
                                {
                                    if(skyView.weather.contains("阴"))
                                    {
                                        skyView.bgColor = ContextCompat.getColor(context,
                                                !night ? R.color.overcast_sky_day_start : R.color.overcast_sky_night_start);
                                        skyView.animView = new CloudView(context, skyView.bgColor, 0);
                                        skyView.setBackgroundColor(skyView.bgColor);
                                        skyView.addView(skyView.animView, params);
                                    }
                                    else if(skyView.weather.contains("雾"))
                                    {
                                        skyView.bgColor = ContextCompat.getColor(context, !night ? R.color.fog_sky_day_start : R.color.fog_sky_night_start);
                                        skyView.animView = new CloudView(context, skyView.bgColor, 1);
                                        skyView.setBackgroundColor(skyView.bgColor);
                                        skyView.addView(skyView.animView, params);
                                    }
                                    else if(skyView.weather.contains("风"))
                                    {
                                        skyView.bgColor = ContextCompat.getColor(context, !night ? R.color.wind_sky_day_start : R.color.wind_sky_night_start);
                                        skyView.animView = new CloudView(context, skyView.bgColor, 1);
                                        skyView.setBackgroundColor(skyView.bgColor);
                                        skyView.addView(skyView.animView, params);
                                    }
                                }
                                else
                                {
                                    skyView.bgColor = ContextCompat.getColor(context, !night ? R.color.haze_sky_day_start : R.color.haze_sky_night_start);
                                    skyView.animView = new PrecipitationView(context, ParticleType.HAZE, skyView.bgColor);
                                    skyView.setBackgroundColor(skyView.bgColor);
                                    skyView.addView(skyView.animView, params);
                                }
                            }
                            else
                            {
                                // This branch is reached only when the text contains rain or snow;
                                // the text contains both when neither of the first two checks
                                // matches, and then it gets RAIN_SNOW.
                                skyView.bgColor = ContextCompat.getColor(context, !night ? R.color.rain_sky_day_start : R.color.rain_sky_night_start);
                                if(skyView.weather.contains("雨") && !skyView.weather.contains("雪"))
                                    skyView.animView = new PrecipitationView(context, ParticleType.RAIN, skyView.bgColor);
                                else if(!skyView.weather.contains("雨") && skyView.weather.contains("雪"))
                                    skyView.animView = new PrecipitationView(context, ParticleType.SNOW, skyView.bgColor);
                                else
                                    skyView.animView = new PrecipitationView(context, ParticleType.RAIN_SNOW, skyView.bgColor);
                                skyView.setBackgroundColor(skyView.bgColor);
                                skyView.addView(skyView.animView, params);
                            }
                        }
                    }
                }
                //填充AQI 指数
                if(currAq != null)
                {
                    // The chn AQI value is parsed as a float and truncated, so "78.6" sets the
                    // plate to 78 before it is redrawn.
                    String aqiStr = "" + currAq.getAqi().getChn();
                    if(!TextUtils.isEmpty(aqiStr))
                    {
                        pollutionPlate.aqiValue = (int) Float.parseFloat(aqiStr);
                        pollutionPlate.invalidate();
                    }
                    int aqi = (int) Float.parseFloat(aqiStr);
                    String aqiDesc = "此时空气质量令人满意，基本无空气污染。各类人群可正常活动。";
                    // The bands include their upper bound: 78 gets the second text, exactly 50
                    // keeps the first, 300 gets the fifth, and any value at or below 50, including
                    // negatives, keeps the default.
                    if(aqi > 50 && aqi <= 100)
                        aqiDesc = "此时空气质量可接受，但某些污染物可能对极少数异常敏感人群健康有较弱影响。该类人群应减少户外活动。";
                    else if(aqi > 100 && aqi <= 150)
                        aqiDesc = "此时易感人群症状有轻度加剧，健康人群出现刺激症状。儿童、老年人及心脏病、呼吸系统疾病患者应减少长时间、高强度的户外锻炼。";
                    else if(aqi > 150 && aqi <= 200)
                        aqiDesc = "此时易感人群症状进一步加剧，可能对健康人群心脏、呼吸系统有影响。儿童、老年人及心脏病、呼吸系统疾病患者避免长时间、高强度的户外锻炼，一般人群适量减少户外运动。";
                    else if(aqi > 200 && aqi <= 300)
                        aqiDesc = "此时心脏病和肺病患者症状显著加剧，运动耐受力降低，健康人群普遍出现症状。儿童、老年人和心脏病、肺病患者应停留在室内，停止户外运动，一般人群减少户外运动。";
                    else if(aqi > 300)
                        aqiDesc = "此时健康人群运动耐受力降低，有明显强烈症状，提前出现某些疾病。儿童、老年人和病人应当留在室内，避免体力消耗，一般人群应避免户外活动。";
                    aqiDescView.setText(aqiDesc);
                }
            }
        }
        // The title is set only for a non-empty district; otherwise the layout's text stays.
        if(!TextUtils.isEmpty(district))
            titleText.setText(district + "空气质量");
        // Listeners are attached even when the bean is null, so sharing can still run with the
        // empty default fields.
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }
}
