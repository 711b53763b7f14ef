package app.weather.model;

import java.io.Serializable;

/**
 * Sunrise of one day as an unparsed "HH:mm" string.
 */
public final class SunriseTime implements Serializable {
    private String time;

    public SunriseTime() {
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
