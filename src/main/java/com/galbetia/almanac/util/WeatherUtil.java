package com.galbetia.almanac.util;

import android.widget.ImageView;

/**
 * Short-hand weather helpers for the small weather panels; the tables live in WeatherUtils.
 */
public final class WeatherUtil {
    private WeatherUtil() {
    }

    /** Drops the fraction of a numeric temperature string ("23.6" gives "23"); "" when not numeric. */
    public static String formatTemperature(String temperature) {
        return WeatherUtils.formatIntegerText(temperature);
    }

    /** Chinese text for a skycon code such as CLEAR_DAY. */
    public static String getSkyconText(String skycon) {
        return skycon == null ? "" : WeatherUtils.getWeatherText(skycon);
    }

    /** Air-quality level (优质, 良好, ...) of a Chinese AQI value. */
    public static String getAqiLevel(float aqi) {
        return WeatherUtils.describeAqi(aqi);
    }

    /**
     * Shows the icon for a weather text (as given by getSkyconText); clear and cloudy skies get
     * the night icon outside sunrise..sunset ("HH:mm").
     */
    public static void setWeatherIcon(ImageView icon, String weatherText, String sunrise, String sunset) {
        if (icon == null) {
            return;
        }
        icon.setImageResource(WeatherUtils.getHazardIconRes(iconKey(weatherText), sunrise, sunset));
    }

    /** Key of the hazard icon table for a Chinese weather text. */
    static String iconKey(String text) {
        if (text == null || text.isEmpty()) {
            return "qing";
        }
        if (text.contains("雹")) {
            return "bingbao";
        }
        if (text.contains("雾") || text.contains("霾")) {
            return "wu";
        }
        if (text.contains("雷")) {
            return "lei";
        }
        if (text.contains("雪")) {
            return "xue";
        }
        if (text.contains("雨")) {
            return "yu";
        }
        if (text.contains("沙") || text.contains("尘")) {
            return "shachen";
        }
        if (text.contains("阴")) {
            return "yin";
        }
        if (text.contains("云")) {
            return "yun";
        }
        return "qing";
    }
}
