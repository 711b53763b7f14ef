/*
 * Static lookups that turn weather data into display values: AQI, wind speed and wind bearing into
 * Chinese labels, pollutant readings into colour resources aqi1 to aqi6, condition codes into
 * drawable ids and Chinese text, and Chinese condition names into sky colours and background
 * drawables. Day or night is taken from AppUtils.isNightTime on the given start and end times.
 * applySkyColor keeps its result in the static skyColor, which each of its calls reads and
 * overwrites, so its results depend on earlier calls.
 */
package com.galbetia.almanac.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.widget.RelativeLayout;

import com.galbetia.wnl.R;
import compat.ColorCompat;
import app.ui2.TextFormatter;
import weather.effects.ParticleType;
import weather.effects.PrecipitationView;

/**
 * Abstract with only static members, so it is used without instances.
 */
public abstract class WeatherUtils {

    /**
     * Raw ArrayMap from a living-index name to its icon drawable id, filled once by the static
     * block with four entries.
     */
    public static final ArrayMap INDEX_ICONS = new ArrayMap();
    /**
     * Starts as a colour resource id, not a colour; the first applySkyColor call swaps it for the
     * resolved colour, after which it holds the last colour that method chose.
     */
    public static int skyColor = R.color.clear_sky_day_start;

    static {
        INDEX_ICONS.put("紫外线强度指数", R.drawable.icon_zhishu_ziwaixian);
        INDEX_ICONS.put("舒适度指数", R.drawable.icon_zhishu_chuanyizhishu);
        INDEX_ICONS.put("洗车指数", R.drawable.icon_zhishu_xichezhishu);
        INDEX_ICONS.put("感冒指数", R.drawable.icon_zhishu_ganmao);
    }

    public static String describeAqi(float aqi) {
        // Bands include their upper bound: 50 gives 优质, 50.5 良好, 300 重污 and 300.1 爆表. Negative
        // values give 优质 at the first test, and NaN fails every comparison and reaches the
        // fallback, also 优质.
        String fallback = "优质";
        if (aqi <= 50.0f) {
            return "优质";
        }
        if (aqi > 50.0f && aqi <= 100.0f) {
            return "良好";
        }
        if (aqi > 100.0f && aqi <= 150.0f) {
            return "轻污";
        }
        if (aqi > 150.0f && aqi <= 200.0f) {
            return "中污";
        }
        if (aqi > 200.0f && aqi <= 300.0f) {
            return "重污";
        }
        if (aqi > 300.0f) {
            return "爆表";
        }
        return fallback;
    }


    /**
     * Resolves the sky colour for a Chinese weather name. The keyword tests are not exclusive and
     * run in order, so the last match wins: 多云转雨 matches 多云 and then 雨 and ends with the rain
     * colour, and 阴转晴 ends overcast. A name with no keyword returns whatever skyColor held from
     * earlier calls. weatherName must not be null.
     */
    public static int applySkyColor(Context context, String weatherName, String startTime, String endTime) {
        boolean isNight = AppUtils.isNightTime(startTime, endTime);
        // Only the first call sees the resource id left by the initializer; resolving it gives a
        // real colour to return when no keyword matches.
        if (skyColor == R.color.clear_sky_day_start) {
            skyColor = ColorCompat.getColor(context, R.color.clear_sky_day_start);
        }
        // 晴 is tested first, so it only decides the colour when no later keyword also matches.
        if (weatherName.contains("晴")) {
            skyColor = ColorCompat.getColor(context, isNight ? R.color.clear_sky_night_start : R.color.clear_sky_day_start);
        }
        if (weatherName.contains("多云")) {
            skyColor = ColorCompat.getColor(context, isNight ? R.color.cloudy_sky_night_start : R.color.cloudy_sky_day_start);
        }
        if (weatherName.contains("雨") || weatherName.contains("雪")) {
            skyColor = ColorCompat.getColor(context, isNight ? R.color.rain_sky_night_start : R.color.rain_sky_day_start);
        }
        // 霾, 浮尘 and 扬沙 share one colour pair, and a PrecipitationView of type HAZE is built with
        // the chosen colour.
        if (weatherName.contains("霾") || weatherName.contains("浮尘") || weatherName.contains("扬沙")) {
            skyColor = ColorCompat.getColor(context, isNight ? R.color.haze_sky_night_start : R.color.haze_sky_day_start);
            new PrecipitationView(context, ParticleType.HAZE, skyColor);
        }
        if (weatherName.contains("阴")) {
            skyColor = ColorCompat.getColor(context, isNight ? R.color.overcast_sky_night_start : R.color.overcast_sky_day_start);
        }
        if (weatherName.contains("雾")) {
            skyColor = ColorCompat.getColor(context, isNight ? R.color.fog_sky_night_start : R.color.fog_sky_day_start);
        }
        // 风 is tested last, so any name containing it, e.g. 晴转大风, ends with the wind colour.
        if (weatherName.contains("风")) {
            skyColor = ColorCompat.getColor(context, isNight ? R.color.wind_sky_night_start : R.color.wind_sky_day_start);
        }
        return skyColor;
    }


    // Maps a wind speed to its wind force grade.
    public static String describeWindPower(float power) {
        // Bands are closed at the top: 6 gives 1级, 6.1 gives 2级 and 220 gives 17级. Speeds below 2,
        // above 220 and NaN all end as 0级, the first through this test and the others through the
        // final return.
        if (power < 2.0f) {
            return "0级";
        }
        if (power >= 2.0f && power <= 6.0f) {
            return "1级";
        }
        if (power > 6.0f && power <= 12.0f) {
            return "2级";
        }
        if (power > 12.0f && power <= 19.0f) {
            return "3级";
        }
        if (power > 19.0f && power <= 30.0f) {
            return "4级";
        }
        if (power > 30.0f && power <= 40.0f) {
            return "5级";
        }
        if (power > 40.0f && power <= 51.0f) {
            return "6级";
        }
        if (power > 51.0f && power <= 62.0f) {
            return "7级";
        }
        if (power > 62.0f && power <= 75.0f) {
            return "8级";
        }
        if (power > 75.0f && power <= 87.0f) {
            return "9级";
        }
        if (power > 87.0f && power <= 103.0f) {
            return "10级";
        }
        if (power > 103.0f && power <= 117.0f) {
            return "11级";
        }
        if (power > 117.0f && power <= 132.0f) {
            return "12级";
        }
        if (power > 132.0f && power <= 149.0f) {
            return "13级";
        }
        if (power > 149.0f && power <= 166.0f) {
            return "14级";
        }
        if (power > 166.0f && power <= 183.0f) {
            return "15级";
        }
        if (power > 183.0f && power <= 201.0f) {
            return "16级";
        }
        if (power > 201.0f && power <= 220.0f) {
            return "17级";
        }
        return "0级";
    }


    /**
     * Splits a bearing in degrees into eight 45-degree sectors going clockwise from north, each
     * closed at its upper edge: 22.5 is north and 22.6 northeast.
     */
    public static String describeWindDirection(float direction) {
        String northwest = "西北风";
        String west = "西风";
        String southwest = "西南风";
        String south = "南风";
        String southeast = "东南风";
        String east = "东风";
        String northeast = "东北风";
        String north = "北风";
        // Any value up to 22.5, negatives included, is north.
        if (direction <= 22.5d) {
            return north;
        }
        if (direction > 22.5d && direction <= 67.5d) {
            return northeast;
        }
        if (direction > 67.5d && direction <= 112.5d) {
            return east;
        }
        if (direction > 112.5d && direction <= 157.5d) {
            return southeast;
        }
        if (direction > 157.5d && direction <= 202.5d) {
            return south;
        }
        if (direction > 202.5d && direction <= 247.5d) {
            return southwest;
        }
        if (direction > 247.5d && direction <= 292.5d) {
            return west;
        }
        // Reached only by bearings above 292.5 or NaN: above 337.5, including 360 and more, is
        // north; 300 is 西北风, and NaN fails both tests and also falls to 西北风.
        if (direction <= 292.5d || direction > 337.5d) {
            return north;
        }
        return northwest;
    }


    /**
     * Maps the reading to colour levels aqi1 to aqi6 with band tops 100, 200, 700, 1200 and 2340,
     * each top inclusive: 700 gives aqi3 and 701 aqi4. Negative readings give aqi1, and NaN fails
     * every test and gets the fallback aqi1.
     */
    public static int getSo2ColorLevel(float quality) {
        int fallback = R.color.aqi1;
        if (quality <= 100.0f) {
            return R.color.aqi1;
        }
        if (quality > 100.0f && quality <= 200.0f) {
            return R.color.aqi2;
        }
        if (quality > 200.0f && quality <= 700.0f) {
            return R.color.aqi3;
        }
        if (quality > 700.0f && quality <= 1200.0f) {
            return R.color.aqi4;
        }
        if (quality > 1200.0f && quality <= 2340.0f) {
            return R.color.aqi5;
        }
        if (quality > 2340.0f) {
            return R.color.aqi6;
        }
        return fallback;
    }


    /**
     * Same scheme with tops 50, 150, 250, 350 and 420: 150 gives aqi2 and 151 aqi3; NaN gets aqi1.
     */
    public static int getPm10ColorLevel(float quality) {
        int fallback = R.color.aqi1;
        if (quality <= 50.0f) {
            return R.color.aqi1;
        }
        if (quality > 50.0f && quality <= 150.0f) {
            return R.color.aqi2;
        }
        if (quality > 150.0f && quality <= 250.0f) {
            return R.color.aqi3;
        }
        if (quality > 250.0f && quality <= 350.0f) {
            return R.color.aqi4;
        }
        if (quality > 350.0f && quality <= 420.0f) {
            return R.color.aqi5;
        }
        if (quality > 420.0f) {
            return R.color.aqi6;
        }
        return fallback;
    }


    /**
     * Tops here are 35, 75, 115, 150 and 250: 75 gives aqi2 and 75.5 aqi3; NaN and anything up to
     * 35 give aqi1.
     */
    public static int getPm25ColorLevel(float quality) {
        int fallback = R.color.aqi1;
        if (quality <= 35.0f) {
            return R.color.aqi1;
        }
        if (quality > 35.0f && quality <= 75.0f) {
            return R.color.aqi2;
        }
        if (quality > 75.0f && quality <= 115.0f) {
            return R.color.aqi3;
        }
        if (quality > 115.0f && quality <= 150.0f) {
            return R.color.aqi4;
        }
        if (quality > 150.0f && quality <= 250.0f) {
            return R.color.aqi5;
        }
        if (quality > 250.0f) {
            return R.color.aqi6;
        }
        return fallback;
    }


    /**
     * Tops here are 150, 500, 650, 800 and 1600: 650 gives aqi3 and 651 aqi4; NaN gets aqi1.
     */
    public static int getNo2ColorLevel(float quality) {
        int fallback = R.color.aqi1;
        if (quality <= 150.0f) {
            return R.color.aqi1;
        }
        if (quality > 150.0f && quality <= 500.0f) {
            return R.color.aqi2;
        }
        if (quality > 500.0f && quality <= 650.0f) {
            return R.color.aqi3;
        }
        if (quality > 650.0f && quality <= 800.0f) {
            return R.color.aqi4;
        }
        if (quality > 800.0f && quality <= 1600.0f) {
            return R.color.aqi5;
        }
        if (quality > 1600.0f) {
            return R.color.aqi6;
        }
        return fallback;
    }


    // Drops the fractional part of a numeric string; empty for non-numeric input.
    public static String formatIntegerText(String text) {
        // Null and empty both give an empty string, since TextUtils.isEmpty accepts null.
        if (!TextUtils.isEmpty(text)) {
            if (AppUtils.isNumeric(text)) {
                // The int cast truncates toward zero, so 12.9 gives 12 and -3.7 gives -3; values
                // beyond the int range clamp to Integer.MAX_VALUE or MIN_VALUE.
                return TextFormatter.appendToString(new StringBuilder(), (int) Float.parseFloat(text), "");
            }
        }
        return "";
    }


    /**
     * Exact, case-sensitive match on an upper-case condition code; the plain HAZE, RAIN and SNOW
     * codes reuse their light variants' icons, and any unknown code gets clear_day. weather must
     * not be null because equals is called on it.
     */
    public static int getWeatherIconRes(String weather) {
        if (weather.equals("CLEAR_DAY")) {
            return R.drawable.clear_day;
        }
        if (weather.equals("CLEAR_NIGHT")) {
            return R.drawable.clear_night;
        }
        if (weather.equals("PARTLY_CLOUDY_DAY")) {
            return R.drawable.partly_cloudy_day;
        }
        if (weather.equals("PARTLY_CLOUDY_NIGHT")) {
            return R.drawable.partly_cloudy_night;
        }
        if (weather.equals("CLOUDY")) {
            return R.drawable.cloudy;
        }
        if (weather.equals("HAZE")) {
            return R.drawable.light_haze;
        }
        if (weather.equals("LIGHT_HAZE")) {
            return R.drawable.light_haze;
        }
        if (weather.equals("MODERATE_HAZE")) {
            return R.drawable.moderate_haze;
        }
        if (weather.equals("HEAVY_HAZE")) {
            return R.drawable.heavy_haze;
        }
        if (weather.equals("RAIN")) {
            return R.drawable.light_rain;
        }
        if (weather.equals("LIGHT_RAIN")) {
            return R.drawable.light_rain;
        }
        if (weather.equals("MODERATE_RAIN")) {
            return R.drawable.moderate_rain;
        }
        if (weather.equals("HEAVY_RAIN")) {
            return R.drawable.heavy_rain;
        }
        if (weather.equals("STORM_RAIN")) {
            return R.drawable.storm_rain;
        }
        if (weather.equals("FOG")) {
            return R.drawable.fog;
        }
        if (weather.equals("SNOW")) {
            return R.drawable.light_snow;
        }
        if (weather.equals("LIGHT_SNOW")) {
            return R.drawable.light_snow;
        }
        if (weather.equals("MODERATE_SNOW")) {
            return R.drawable.moderate_snow;
        }
        if (weather.equals("HEAVY_SNOW")) {
            return R.drawable.heavy_snow;
        }
        if (weather.equals("STORM_SNOW")) {
            return R.drawable.storm_snow;
        }
        if (weather.equals("DUST")) {
            return R.drawable.dust;
        }
        if (weather.equals("SAND")) {
            return R.drawable.sand;
        }
        if (weather.equals("WIND")) {
            return R.drawable.wind;
        }
        if (weather.equals("THUNDER_SHOWER")) {
            return R.drawable.thunder_shower;
        }
        if (weather.equals("HAIL")) {
            return R.drawable.hail;
        }
        if (weather.equals("SLEET")) {
            return R.drawable.sleet;
        }
        return R.drawable.clear_day;
    }


    /**
     * Icon for a lower-case condition key; only qing and yun depend on day or night.
     */
    public static int getHazardIconRes(String weather, String startTime, String endTime) {
        // Null or empty returns before the times are read, which also keeps the string switch from
        // throwing on null.
        if (TextUtils.isEmpty(weather)) {
            return R.drawable.clear_day;
        }

        boolean isNight = AppUtils.isNightTime(startTime, endTime);

        switch (weather) {
            case "bingbao":
                return R.drawable.hail;
            case "wu":
                return R.drawable.fog;
            case "yu":
                return R.drawable.storm_rain;
            case "lei":
                return R.drawable.thunder_shower;
            case "xue":
                return R.drawable.moderate_snow;
            case "yin":
                return R.drawable.cloudy;
            case "qing":
                return isNight ? R.drawable.clear_night : R.drawable.clear_day;
            case "yun":
                return isNight ? R.drawable.partly_cloudy_night : R.drawable.partly_cloudy_day;
            case "shachen":
                return R.drawable.dust;
            default:
                return R.drawable.clear_day;
        }
    }


    /**
     * Takes the same codes as getWeatherIconRes; both partly-cloudy codes give 多云 and unknown
     * codes give 晴天. weather must not be null.
     */
    public static String getWeatherText(String weather) {
        if (weather.equals("CLEAR_DAY")) {
            return "晴天";
        }
        if (weather.equals("CLEAR_NIGHT")) {
            return "晴夜";
        }
        if (weather.equals("PARTLY_CLOUDY_DAY")) {
            return "多云";
        }
        if (weather.equals("PARTLY_CLOUDY_NIGHT")) {
            return "多云";
        }
        if (weather.equals("CLOUDY")) {
            return "阴";
        }
        if (weather.equals("HAZE")) {
            return "雾霾";
        }
        if (weather.equals("LIGHT_HAZE")) {
            return "轻度雾霾";
        }
        if (weather.equals("MODERATE_HAZE")) {
            return "中度雾霾";
        }
        if (weather.equals("HEAVY_HAZE")) {
            return "重度雾霾";
        }
        if (weather.equals("RAIN")) {
            return "雨";
        }
        if (weather.equals("LIGHT_RAIN")) {
            return "小雨";
        }
        if (weather.equals("MODERATE_RAIN")) {
            return "中雨";
        }
        if (weather.equals("HEAVY_RAIN")) {
            return "大雨";
        }
        if (weather.equals("STORM_RAIN")) {
            return "暴雨";
        }
        if (weather.equals("FOG")) {
            return "雾";
        }
        if (weather.equals("SNOW")) {
            return "雪";
        }
        if (weather.equals("LIGHT_SNOW")) {
            return "小雪";
        }
        if (weather.equals("MODERATE_SNOW")) {
            return "中雪";
        }
        if (weather.equals("HEAVY_SNOW")) {
            return "大雪";
        }
        if (weather.equals("STORM_SNOW")) {
            return "暴雪";
        }
        if (weather.equals("DUST")) {
            return "浮尘";
        }
        if (weather.equals("SAND")) {
            return "沙尘";
        }
        if (weather.equals("WIND")) {
            return "大风";
        }
        if (weather.equals("THUNDER_SHOWER")) {
            return "雷阵雨";
        }
        if (weather.equals("HAIL")) {
            return "冰雹";
        }
        if (weather.equals("SLEET")) {
            return "雨夹雪";
        }
        return "晴天";
    }


    /**
     * Sets the layout background from a Chinese weather name. Unlike applySkyColor, the first
     * matching keyword wins, in the order 晴, 多云, 雨, 雪, the haze keywords, 阴, 雾, 风: 多云转雨 gets the
     * partly cloudy background and 阴转晴 the sunny one. A name with none of them leaves the
     * background unchanged.
     */
    public static void setWeatherBackground(RelativeLayout l, String weatherName, String startTime, String endTime) {
        boolean isNight = AppUtils.isNightTime(startTime, endTime);
        // A missing name or either missing time falls back to the day sunshine background.
        if (TextUtils.isEmpty(weatherName) || TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            l.setBackgroundResource(R.drawable.bg_weath_sunshine);
            return;
        }
        if (weatherName.contains("晴")) {
            if (isNight) {
                l.setBackgroundResource(R.drawable.bg_weath_sunshine_night);
                return;
            } else {
                l.setBackgroundResource(R.drawable.bg_weath_sunshine);
                return;
            }
        }
        if (weatherName.contains("多云")) {
            if (isNight) {
                l.setBackgroundResource(R.drawable.bg_weath_pcloud_night);
                return;
            } else {
                l.setBackgroundResource(R.drawable.bg_weath_pcloud);
                return;
            }
        }
        if (weatherName.contains("雨")) {
            if (isNight) {
                l.setBackgroundResource(R.drawable.bg_weath_rain_night);
                return;
            } else {
                l.setBackgroundResource(R.drawable.bg_weath_rain);
                return;
            }
        }
        if (weatherName.contains("雪")) {
            if (isNight) {
                l.setBackgroundResource(R.drawable.bg_weath_snow_night);
                return;
            } else {
                l.setBackgroundResource(R.drawable.bg_weath_snow);
                return;
            }
        }
        // 霾 and 浮尘 skip this block and land on the haze background below; 扬沙 picks the same pair
        // inside it.
        if (!weatherName.contains("霾")) {
            if (!weatherName.contains("浮尘")) {
                if (weatherName.contains("扬沙")) {
                    if (isNight) {
                        l.setBackgroundResource(R.drawable.bg_weath_haze_night);
                        return;
                    } else {
                        l.setBackgroundResource(R.drawable.bg_weath_haze);
                        return;
                    }
                }
                if (weatherName.contains("阴")) {
                    if (isNight) {
                        l.setBackgroundResource(R.drawable.bg_weath_cloud_night);
                        return;
                    } else {
                        l.setBackgroundResource(R.drawable.bg_weath_cloud);
                        return;
                    }
                }
                // Fog uses one background for both day and night.
                if (weatherName.contains("雾")) {
                    if (isNight) {
                        l.setBackgroundResource(R.drawable.bg_weath_fog);
                    } else {
                        l.setBackgroundResource(R.drawable.bg_weath_fog);
                    }
                } else if (weatherName.contains("风")) {
                    if (isNight) {
                        l.setBackgroundResource(R.drawable.bg_weath_wind_night);
                        return;
                    } else {
                        l.setBackgroundResource(R.drawable.bg_weath_wind);
                        return;
                    }
                } else {
                    // No keyword matched, so the current background stays.
                    return;
                }
                return;
            }
        }
        // Reached only when the name contains 霾 or 浮尘 and none of 晴, 多云, 雨 or 雪.
        if (isNight) {
            l.setBackgroundResource(R.drawable.bg_weath_haze_night);
        } else {
            l.setBackgroundResource(R.drawable.bg_weath_haze);
        }
    }
}
