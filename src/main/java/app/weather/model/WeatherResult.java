/*
 * Serializable body of a WeatherResponse that bundles realtime, minutely, hourly, daily and alert
 * sections with a forecast_keypoint string and a primary float. Each section stays null until set,
 * so a section that was never set reads as null rather than as an empty object.
 */
package app.weather.model;

import java.io.Serializable;

public final class WeatherResult implements Serializable {
    private AlertResponse alert;
    private DailyWeather daily;
    private String forecast_keypoint;
    /**
     * Typed RealtimeWeather2, a different type from the realtime section's RealtimeWeather.
     */
    private RealtimeWeather2 hourly;
    private MinutelyForecast minutely;
    /**
     * Reads 0f until set; nothing here interprets the value.
     */
    private float primary;
    private RealtimeWeather realtime;

    public WeatherResult() {
    }

    public AlertResponse getAlert() {
        return this.alert;
    }

    public DailyWeather getDaily() {
        return this.daily;
    }

    public String getForecast_keypoint() {
        return this.forecast_keypoint;
    }

    public RealtimeWeather2 getHourly() {
        return this.hourly;
    }

    public MinutelyForecast getMinutely() {
        return this.minutely;
    }

    public float getPrimary() {
        return this.primary;
    }

    public RealtimeWeather getRealtime() {
        return this.realtime;
    }

    public void setAlert(AlertResponse alert) {
        this.alert = alert;
    }

    public void setDaily(DailyWeather daily) {
        this.daily = daily;
    }

    public void setForecast_keypoint(String forecast_keypoint) {
        this.forecast_keypoint = forecast_keypoint;
    }

    public void setHourly(RealtimeWeather2 hourly) {
        this.hourly = hourly;
    }

    public void setMinutely(MinutelyForecast minutely) {
        this.minutely = minutely;
    }

    public void setPrimary(float primary) {
        this.primary = primary;
    }

    public void setRealtime(RealtimeWeather realtime) {
        this.realtime = realtime;
    }
}
