/*
 * Serializable top-level reply, wrapping the WeatherResult body with descriptive strings, a
 * location float list and two float values. Nothing here cross-checks api_status or status against
 * the presence of result, so readers must handle a null result.
 */
package app.weather.model;

import java.io.Serializable;
import java.util.List;

public final class WeatherResponse implements Serializable {
    private String api_status;
    private String api_version;
    private String lang;
    /**
     * Raw float list whose order and size are not enforced here.
     */
    private List<Float> location;
    private WeatherResult result;
    /**
     * Subject to float precision: a ten-digit value is kept only to steps of 128, as with
     * WeatherAlert's pubtimestamp.
     */
    private float server_time;
    private String status;
    private String timezone;
    /**
     * Stored as a plain float; nothing here converts it or checks it against timezone.
     */
    private float tzshift;
    private String unit;

    public WeatherResponse() {
    }

    public String getApi_status() {
        return this.api_status;
    }

    public String getApi_version() {
        return this.api_version;
    }

    public String getLang() {
        return this.lang;
    }

    public List<Float> getLocation() {
        return this.location;
    }

    public WeatherResult getResult() {
        return this.result;
    }

    public float getServer_time() {
        return this.server_time;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTimezone() {
        return this.timezone;
    }

    public float getTzshift() {
        return this.tzshift;
    }

    public String getUnit() {
        return this.unit;
    }

    public void setApi_status(String api_status) {
        this.api_status = api_status;
    }

    public void setApi_version(String api_version) {
        this.api_version = api_version;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLocation(List<Float> location) {
        this.location = location;
    }

    public void setResult(WeatherResult result) {
        this.result = result;
    }

    public void setServer_time(float server_time) {
        this.server_time = server_time;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setTzshift(float tzshift) {
        this.tzshift = tzshift;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
