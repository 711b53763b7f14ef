/*
 * Serializable bean holding a list of DailyAqi day entries and an untyped pm25 list.
 */
package app.weather.model;

import java.io.Serializable;
import java.util.List;

public final class AqiForecast implements Serializable {
    private List<DailyAqi> aqi;
    /**
     * Elements are typed Object, so they need a cast or a type check when read.
     */
    private List<Object> pm25;

    public AqiForecast() {
    }

    public List<DailyAqi> getAqi() {
        return this.aqi;
    }

    public List<Object> getPm25() {
        return this.pm25;
    }

    public void setAqi(List<DailyAqi> aqi) {
        this.aqi = aqi;
    }

    public void setPm25(List<Object> pm25) {
        this.pm25 = pm25;
    }
}
