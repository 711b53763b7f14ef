/*
 * Serializable day entry with a date string and sunrise and sunset objects, each null until set.
 */
package app.weather.model;

import java.io.Serializable;

public final class SunTimes implements Serializable {
    private String date;
    /**
     * SunriseTime and SunsetTime are distinct types, so the compiler rejects swapping them between
     * the two setters.
     */
    private SunriseTime sunrise;
    private SunsetTime sunset;

    public SunTimes() {
    }

    public String getDate() {
        return this.date;
    }

    public SunriseTime getSunrise() {
        return this.sunrise;
    }

    public SunsetTime getSunset() {
        return this.sunset;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setSunrise(SunriseTime sunrise) {
        this.sunrise = sunrise;
    }

    public void setSunset(SunsetTime sunset) {
        this.sunset = sunset;
    }
}
