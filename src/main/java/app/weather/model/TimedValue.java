/*
 * Serializable pair of a datetime string, kept unparsed, and a float value that reads 0.0 until
 * set.
 */
package app.weather.model;

import java.io.Serializable;

public final class TimedValue implements Serializable {

    private String datetime;

    private float value;

    public String getDatetime() {
        return datetime;
    }

    public float getValue() {
        return value;
    }

    public void setDatetime(final String datetime) {
        this.datetime = datetime;
    }

    public void setValue(final float value) {
        this.value = value;
    }
}
