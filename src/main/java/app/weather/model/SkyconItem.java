package app.weather.model;

import java.io.Serializable;

/**
 * One day's sky condition code (for example CLEAR_DAY, RAIN) from the daily skycon list; value is the code, date the raw day string.
 */
public final class SkyconItem implements Serializable {
    private String date;
    private String value;

    public SkyconItem() {
    }

    public String getDate() {
        return this.date;
    }

    public String getValue() {
        return this.value;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
