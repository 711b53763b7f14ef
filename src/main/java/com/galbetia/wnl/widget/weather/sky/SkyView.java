package com.galbetia.wnl.widget.weather.sky;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.galbetia.wnl.R;

import weather.effects.WeatherAnimationView;

/**
 * Holds sky settings only: a day window (sunrise, sunset) defaulting to 06:00–18:00, a starting color resource and
 * empty text. The constructor adds no children.
 */
public class SkyView extends FrameLayout {

    public final Context context;

    public WeatherAnimationView animView;
    public int bgColor;
    public String weather = "";
    public String sunrise = "06:00";
    public String sunset = "18:00";
    public int startColorRes = R.color.clear_sky_day_start;

    /**
     * One shared params object that fills the parent in both directions.
     */
    public final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
    );

    public SkyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }


    public String currentWeather = "";

}
