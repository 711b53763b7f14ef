/*
 * Serializable float pair, chn and usa, that DailyAqi stores as its min. It is shaped like
 * AvgPollution and MaxPollution.
 */
package app.weather.model;

import java.io.Serializable;

public final class MinPollution implements Serializable {
    private float chn;
    private float usa;

    public MinPollution() {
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
