package app.weather.model;

import java.io.Serializable;

/**
 * One hour's sky condition code from the hourly skycon list; value is the code (CLEAR_DAY, RAIN, ...), datetime the raw hour string.
 */
public final class RealtimeSkycon implements Serializable {
    private String datetime;
    private String value;

    public RealtimeSkycon() {
    }

    public String getDatetime() {
        return this.datetime;
    }

    public String getValue() {
        return this.value;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
