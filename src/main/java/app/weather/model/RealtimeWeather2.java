/*
 * Serializable bean for realtime weather readings. It has the same plain get and set accessors as
 * the daily model, including the underscore-named air_quality property. Fields start null, and
 * setters store references without copying.
 */
package app.weather.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes the contents of each list, so every stored element must be
 * serializable or writing fails.
 */
public final class RealtimeWeather2 implements Serializable {

    /**
     * Held as an AirQuality2, whose aqi and pm25 lists are themselves untyped.
     */
    private AirQuality2 air_quality;

    private List<Object> cloudrate;

    /**
     * Plain text with no enforced format, kept apart from the structured lists.
     */
    private String description;

    private List<Object> dswrf;

    private List<Object> humidity;

    private List<Object> precipitation;

    private List<Object> pressure;

    /**
     * Elements are typed RealtimeSkycon objects; most other lists here are List<Object> and need
     * casts.
     */
    private List<RealtimeSkycon> skycon;

    private String status;

    /**
     * Each TimedValue pairs a datetime string with a float, so readings stay unparsed until a
     * caller converts them.
     */
    private List<TimedValue> temperature;

    private List<Object> visibility;

    private List<Object> wind;

    public AirQuality2 getAir_quality() {
        return air_quality;
    }

    public List<Object> getCloudrate() {
        return cloudrate;
    }

    public String getDescription() {
        return description;
    }

    public List<Object> getDswrf() {
        return dswrf;
    }

    public List<Object> getHumidity() {
        return humidity;
    }

    public List<Object> getPrecipitation() {
        return precipitation;
    }

    public List<Object> getPressure() {
        return pressure;
    }

    public List<RealtimeSkycon> getSkycon() {
        return skycon;
    }

    public String getStatus() {
        return status;
    }

    public List<TimedValue> getTemperature() {
        return temperature;
    }

    public List<Object> getVisibility() {
        return visibility;
    }

    public List<Object> getWind() {
        return wind;
    }

    /**
     * No argument is checked, so passing null simply clears the field.
     */
    public void setAir_quality(final AirQuality2 result) {
        this.air_quality = result;
    }

    public void setCloudrate(final List<Object> result) {
        this.cloudrate = result;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setDswrf(final List<Object> result) {
        this.dswrf = result;
    }

    public void setHumidity(final List<Object> result) {
        this.humidity = result;
    }

    public void setPrecipitation(final List<Object> result) {
        this.precipitation = result;
    }

    public void setPressure(final List<Object> result) {
        this.pressure = result;
    }

    public void setSkycon(final List<RealtimeSkycon> result) {
        this.skycon = result;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    public void setTemperature(final List<TimedValue> result) {
        this.temperature = result;
    }

    public void setVisibility(final List<Object> result) {
        this.visibility = result;
    }

    public void setWind(final List<Object> result) {
        this.wind = result;
    }

}
