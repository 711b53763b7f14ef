/*
 * Serializable day entry in AqiForecast's aqi list: a date string plus average, maximum and
 * minimum objects, each a chn/usa float pair.
 */
package app.weather.model;

import java.io.Serializable;

public final class DailyAqi implements Serializable {
    private AvgPollution avg;
    /**
     * Kept as a raw string; nothing here parses or validates it.
     */
    private String date;
    private MaxPollution max;
    /**
     * avg, max and min are null until set, so check them before calling getChn or getUsa.
     */
    private MinPollution min;

    public DailyAqi() {
    }

    public AvgPollution getAvg() {
        return this.avg;
    }

    public String getDate() {
        return this.date;
    }

    public MaxPollution getMax() {
        return this.max;
    }

    public MinPollution getMin() {
        return this.min;
    }

    public void setAvg(AvgPollution avg) {
        this.avg = avg;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMax(MaxPollution max) {
        this.max = max;
    }

    public void setMin(MinPollution min) {
        this.min = min;
    }
}
