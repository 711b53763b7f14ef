package app.weather.model;

import java.io.Serializable;

/**
 * Precipitation seen at the nearest station: its distance in km and the intensity there; unset fields read 0.
 */
public final class NearestStation implements Serializable {
    private float distance;
    private float intensity;

    public NearestStation() {
    }

    public float getDistance() {
        return this.distance;
    }

    public float getIntensity() {
        return this.intensity;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }
}
