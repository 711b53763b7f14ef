package com.galbetia.wnl.widget.weather.sky;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.galbetia.wnl.R;

/**
 * Keeps the same defaults as SkyView: day window 06:00–18:00 and the clear-day start color. currentWeather
 * starts empty.
 */
public class SkyViewBg extends FrameLayout {

    public final Context context;
    public String weather = "";
    public int bgColor;
    public String sunrise = "06:00";
    public String sunset = "18:00";
    public int startColorRes = R.color.clear_sky_day_start;

    public SkyViewBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    public String currentWeather = "";

}
