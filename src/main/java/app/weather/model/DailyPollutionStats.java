package app.weather.model;

import java.io.Serializable;

/**
 * One day's wind statistics of the daily forecast (DailyWeather.getWind): the average, strongest
 * and weakest wind, each a speed and direction, shaped like DailyAqi. Each is null until set.
 */
public final class DailyPollutionStats implements Serializable {
    private AvgAqiValue avg;
    private String date;
    private MaxAqiValue max;
    private MinAqiValue min;

    public DailyPollutionStats() {
    }

    public AvgAqiValue getAvg() {
        return this.avg;
    }

    public String getDate() {
        return this.date;
    }

    public MaxAqiValue getMax() {
        return this.max;
    }

    public MinAqiValue getMin() {
        return this.min;
    }

    public void setAvg(AvgAqiValue avg) {
        this.avg = avg;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMax(MaxAqiValue max) {
        this.max = max;
    }

    public void setMin(MinAqiValue min) {
        this.min = min;
    }
}
