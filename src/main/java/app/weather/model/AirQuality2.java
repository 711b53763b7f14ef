/*
 * Serializable holder for two untyped lists, aqi and pm25. Each is stored and returned by
 * reference without checks, and both stay null until set.
 */
package app.weather.model;

import java.io.Serializable;
import java.util.List;

public final class AirQuality2 implements Serializable {

    private List<Object> aqi;

    private List<Object> pm25;

    public List<Object> getAqi() {
        return aqi;
    }

    public List<Object> getPm25() {
        return pm25;
    }

    public void setAqi(final List<Object> aqi) {
        this.aqi = aqi;
    }

    public void setPm25(final List<Object> pm25) {
        this.pm25 = pm25;
    }

}
