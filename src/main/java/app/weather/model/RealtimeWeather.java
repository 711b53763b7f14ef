/*
 * Serializable snapshot of current conditions, stored as the realtime part of WeatherResult. It
 * mixes float readings with four nested objects for air quality, life indexes, precipitation and
 * wind, plus skycon and status strings. Float fields read 0f and nested fields read null until
 * set, so a chain such as getAir_quality().getAqi().getChn() needs a null check at each step.
 */
package app.weather.model;

import java.io.Serializable;

public final class RealtimeWeather implements Serializable {
    /**
     * Field names keep their underscores, and so do the matching accessors such as getAir_quality
     * and setLife_index.
     */
    private AirQuality air_quality;
    /**
     * Held separately from temperature; nothing here derives one from the other.
     */
    private float apparent_temperature;
    private float cloudrate;
    /**
     * Stored as a raw float, with no unit conversion here.
     */
    private float dswrf;
    private float humidity;
    private LifeIndex life_index;
    private Precipitation precipitation;
    private float pressure;
    /**
     * Free-form string; no set of allowed values is checked here.
     */
    private String skycon;
    private String status;
    private float temperature;
    private float visibility;
    private WindInfo wind;

    public RealtimeWeather() {
    }

    public AirQuality getAir_quality() {
        return this.air_quality;
    }

    public float getApparent_temperature() {
        return this.apparent_temperature;
    }

    public float getCloudrate() {
        return this.cloudrate;
    }

    public float getDswrf() {
        return this.dswrf;
    }

    public float getHumidity() {
        return this.humidity;
    }

    public LifeIndex getLife_index() {
        return this.life_index;
    }

    public Precipitation getPrecipitation() {
        return this.precipitation;
    }

    public float getPressure() {
        return this.pressure;
    }

    public String getSkycon() {
        return this.skycon;
    }

    public String getStatus() {
        return this.status;
    }

    public float getTemperature() {
        return this.temperature;
    }

    public float getVisibility() {
        return this.visibility;
    }

    public WindInfo getWind() {
        return this.wind;
    }

    public void setAir_quality(AirQuality air_quality) {
        this.air_quality = air_quality;
    }

    public void setApparent_temperature(float apparent_temperature) {
        this.apparent_temperature = apparent_temperature;
    }

    public void setCloudrate(float cloudrate) {
        this.cloudrate = cloudrate;
    }

    public void setDswrf(float dswrf) {
        this.dswrf = dswrf;
    }

    public void setHumidity(float humidity) {
        this.humidity = humidity;
    }

    public void setLife_index(LifeIndex life_index) {
        this.life_index = life_index;
    }

    public void setPrecipitation(Precipitation precipitation) {
        this.precipitation = precipitation;
    }

    public void setPressure(float pressure) {
        this.pressure = pressure;
    }

    public void setSkycon(String skycon) {
        this.skycon = skycon;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public void setVisibility(float visibility) {
        this.visibility = visibility;
    }

    public void setWind(WindInfo wind) {
        this.wind = wind;
    }
}
