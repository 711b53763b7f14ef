/*
 * Serializable precipitation reading for the point itself: an intensity float together with status
 * and datasource strings. Precipitation holds it as local.
 */
package app.weather.model;

import java.io.Serializable;

public final class LocalPrecipitation implements Serializable {
    private String datasource;
    /**
     * Reads 0f both when unset and when reported as zero.
     */
    private float intensity;
    private String status;

    public LocalPrecipitation() {
    }

    public String getDatasource() {
        return this.datasource;
    }

    public float getIntensity() {
        return this.intensity;
    }

    public String getStatus() {
        return this.status;
    }

    public void setDatasource(String datasource) {
        this.datasource = datasource;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
