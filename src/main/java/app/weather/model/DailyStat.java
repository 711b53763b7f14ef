/*
 * Serializable day summary holding a date string and three floats: avg, max and min.
 */
package app.weather.model;

import java.io.Serializable;

public final class DailyStat implements Serializable {
    /**
     * Nothing enforces min <= avg <= max. The setters store whatever they are given, and unset
     * values read as 0f.
     */
    private float avg;
    private String date;
    private float max;
    private float min;

    public DailyStat() {
    }

    public float getAvg() {
        return this.avg;
    }

    public String getDate() {
        return this.date;
    }

    public float getMax() {
        return this.max;
    }

    public float getMin() {
        return this.min;
    }

    public void setAvg(float avg) {
        this.avg = avg;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public void setMin(float min) {
        this.min = min;
    }
}
