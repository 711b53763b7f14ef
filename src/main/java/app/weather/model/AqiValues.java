/*
 * Serializable pair of floats, chn and usa, that AirQuality holds as its aqi. Both read 0f until
 * set.
 */
package app.weather.model;

import java.io.Serializable;

public final class AqiValues implements Serializable {
    private float chn;
    private float usa;

    public AqiValues() {
    }

    public float getChn() {
        return this.chn;
    }

    public float getUsa() {
        return this.usa;
    }

    public void setChn(float chn) {
        this.chn = chn;
    }

    public void setUsa(float usa) {
        this.usa = usa;
    }
}
