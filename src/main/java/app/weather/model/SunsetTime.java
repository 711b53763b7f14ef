package app.weather.model;

import java.io.Serializable;

/**
 * Sunset of one day as an unparsed "HH:mm" string.
 */
public final class SunsetTime implements Serializable {
    private String time;

    public SunsetTime() {
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
