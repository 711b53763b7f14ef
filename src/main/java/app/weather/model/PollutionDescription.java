/*
 * Serializable pair of strings, chn and usa, the text side of AirQuality next to its numeric
 * AqiValues. Both are null until set.
 */
package app.weather.model;

import java.io.Serializable;

public final class PollutionDescription implements Serializable {
    private String chn;
    private String usa;

    public PollutionDescription() {
    }

    public String getChn() {
        return this.chn;
    }

    public String getUsa() {
        return this.usa;
    }

    public void setChn(String chn) {
        this.chn = chn;
    }

    public void setUsa(String usa) {
        this.usa = usa;
    }
}
