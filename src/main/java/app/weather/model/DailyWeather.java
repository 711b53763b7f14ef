/*
 * Serializable bean for a set of daily weather series. Each field has a plain getter and setter
 * that store and return the given reference without copying or validation. Accessor names keep the
 * underscore spelling of fields such as air_quality and life_index, and every field is null until
 * its setter runs.
 */
package app.weather.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization succeeds only if every element of every list is itself serializable, because Java
 * serialization writes list contents too.
 */
public final class DailyWeather implements Serializable {

    /**
     * Holds a single AqiForecast object, unlike the list-valued fields below.
     */
    private AqiForecast air_quality;

    private List<SunTimes> astro;

    /**
     * A List<Object> field carries no element type, so readers must cast each element themselves.
     */
    private List<Object> cloudrate;

    private List<Object> dswrf;

    private List<Object> humidity;

    private LifeIndexSet life_index;

    private List<Object> precipitation;

    private List<Object> pressure;

    /**
     * Elements are typed SkyconItem objects, whereas the two skycon_ lists that follow are
     * untyped.
     */
    private List<SkyconItem> skycon;

    private List<Object> skycon_08h_20h;

    private List<Object> skycon_20h_32h;

    /**
     * A free-form string; nothing here restricts its values.
     */
    private String status;

    /**
     * Holds DailyStat elements. Nothing checks that this list and the other per-day lists have
     * matching lengths.
     */
    private List<DailyStat> temperature;

    private List<Object> visibility;

    private List<DailyPollutionStats> wind;

    public AqiForecast getAir_quality() {
        return air_quality;
    }

    public List<SunTimes> getAstro() {
        return astro;
    }

    public List<Object> getCloudrate() {
        return cloudrate;
    }

    public List<Object> getDswrf() {
        return dswrf;
    }

    public List<Object> getHumidity() {
        return humidity;
    }

    public LifeIndexSet getLife_index() {
        return life_index;
    }

    public List<Object> getPrecipitation() {
        return precipitation;
    }

    public List<Object> getPressure() {
        return pressure;
    }

    public List<SkyconItem> getSkycon() {
        return skycon;
    }

    public List<Object> getSkycon_08h_20h() {
        return skycon_08h_20h;
    }

    public List<Object> getSkycon_20h_32h() {
        return skycon_20h_32h;
    }

    public String getStatus() {
        return status;
    }

    public List<DailyStat> getTemperature() {
        return temperature;
    }

    public List<Object> getVisibility() {
        return visibility;
    }

    public List<DailyPollutionStats> getWind() {
        return wind;
    }

    /**
     * Setters store the argument as it is, so later changes to the passed list show through the
     * getter.
     */
    public void setAir_quality(final AqiForecast air_quality) {
        this.air_quality = air_quality;
    }

    public void setAstro(final List<SunTimes> astro) {
        this.astro = astro;
    }

    public void setCloudrate(final List<Object> cloudrate) {
        this.cloudrate = cloudrate;
    }

    public void setDswrf(final List<Object> dswrf) {
        this.dswrf = dswrf;
    }

    public void setHumidity(final List<Object> humidity) {
        this.humidity = humidity;
    }

    public void setLife_index(final LifeIndexSet life_index) {
        this.life_index = life_index;
    }

    public void setPrecipitation(final List<Object> precipitation) {
        this.precipitation = precipitation;
    }

    public void setPressure(final List<Object> pressure) {
        this.pressure = pressure;
    }

    public void setSkycon(final List<SkyconItem> skycon) {
        this.skycon = skycon;
    }

    public void setSkycon_08h_20h(final List<Object> skycon_08h_20h) {
        this.skycon_08h_20h = skycon_08h_20h;
    }

    public void setSkycon_20h_32h(final List<Object> skycon_20h_32h) {
        this.skycon_20h_32h = skycon_20h_32h;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    public void setTemperature(final List<DailyStat> temperature) {
        this.temperature = temperature;
    }

    public void setVisibility(final List<Object> visibility) {
        this.visibility = visibility;
    }

    public void setWind(final List<DailyPollutionStats> wind) {
        this.wind = wind;
    }

}
