/*
 * Serializable wrapper pairing a status string with a list of WeatherAlert entries. WeatherResult
 * holds it as alert.
 */
package app.weather.model;

import java.io.Serializable;
import java.util.List;

public final class AlertResponse implements Serializable {
    /**
     * Null until setContent, and the setter stores the caller's list reference as is.
     */
    private List<WeatherAlert> content;
    private String status;

    public AlertResponse() {
    }

    public List<WeatherAlert> getContent() {
        return this.content;
    }

    public String getStatus() {
        return this.status;
    }

    public void setContent(List<WeatherAlert> content) {
        this.content = content;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
