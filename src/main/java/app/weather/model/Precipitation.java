/*
 * Serializable container for two precipitation parts, local and nearest, held by RealtimeWeather.
 * Either part is null until its setter is called.
 */
package app.weather.model;

import java.io.Serializable;

public final class Precipitation implements Serializable {
    private LocalPrecipitation local;
    private NearestStation nearest;

    public Precipitation() {
    }

    public LocalPrecipitation getLocal() {
        return this.local;
    }

    public NearestStation getNearest() {
        return this.nearest;
    }

    public void setLocal(LocalPrecipitation local) {
        this.local = local;
    }

    public void setNearest(NearestStation nearest) {
        this.nearest = nearest;
    }
}
