/*
 * Serializable bean for one air-quality snapshot, combining two nested objects with six float
 * readings. RealtimeWeather holds it as air_quality.
 */
package app.weather.model;

import java.io.Serializable;

public final class AirQuality implements Serializable {
    /**
     * Null until setAqi. It carries a chn and a usa float.
     */
    private AqiValues aqi;
    /**
     * Float fields start at 0f, so an unset reading cannot be told apart from a reported zero.
     */
    private float co;
    /**
     * Text counterpart of aqi, also split into chn and usa values.
     */
    private PollutionDescription description;
    private float no2;
    private float o3;
    private float pm10;
    private float pm25;
    private float so2;

    /**
     * Leaves every field at its default, so an instance is filled through the setters one by one.
     */
    public AirQuality() {
    }

    public AqiValues getAqi() {
        return this.aqi;
    }

    public float getCo() {
        return this.co;
    }

    public PollutionDescription getDescription() {
        return this.description;
    }

    public float getNo2() {
        return this.no2;
    }

    public float getO3() {
        return this.o3;
    }

    public float getPm10() {
        return this.pm10;
    }

    public float getPm25() {
        return this.pm25;
    }

    public float getSo2() {
        return this.so2;
    }

    public void setAqi(AqiValues aqi) {
        this.aqi = aqi;
    }

    public void setCo(float co) {
        this.co = co;
    }

    public void setDescription(PollutionDescription description) {
        this.description = description;
    }

    public void setNo2(float no2) {
        this.no2 = no2;
    }

    public void setO3(float o3) {
        this.o3 = o3;
    }

    public void setPm10(float pm10) {
        this.pm10 = pm10;
    }

    public void setPm25(float pm25) {
        this.pm25 = pm25;
    }

    public void setSo2(float so2) {
        this.so2 = so2;
    }
}
