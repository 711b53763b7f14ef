/*
 * Serializable record of one alert in AlertResponse's content list. It carries identifier strings,
 * region names, a title and description, two status strings, a coordinate list and a float
 * publication time. Every field starts at null or 0f and is filled separately through its setter.
 */
package app.weather.model;

import java.io.Serializable;
import java.util.List;

public final class WeatherAlert implements Serializable {
    /**
     * adcode, alertId, code and regionId are plain strings; no format or uniqueness is checked
     * here.
     */
    private String adcode;
    private String alertId;
    private String city;
    private String code;
    private String county;
    private String description;
    /**
     * No size is enforced, so check the length before indexing, and elements may be null Floats.
     */
    private List<Float> latlon;
    private String location;
    private String province;
    /**
     * A float keeps about seven significant digits. A ten-digit value such as 1700000000 is
     * therefore held only to a multiple of 128.
     */
    private float pubtimestamp;
    private String regionId;
    /**
     * Stored independently of status; nothing here relates the two.
     */
    private String request_status;
    private String source;
    private String status;
    private String title;

    public WeatherAlert() {
    }

    public String getAdcode() {
        return this.adcode;
    }

    public String getAlertId() {
        return this.alertId;
    }

    public String getCity() {
        return this.city;
    }

    public String getCode() {
        return this.code;
    }

    public String getCounty() {
        return this.county;
    }

    public String getDescription() {
        return this.description;
    }

    public List<Float> getLatlon() {
        return this.latlon;
    }

    public String getLocation() {
        return this.location;
    }

    public String getProvince() {
        return this.province;
    }

    public float getPubtimestamp() {
        return this.pubtimestamp;
    }

    public String getRegionId() {
        return this.regionId;
    }

    public String getRequest_status() {
        return this.request_status;
    }

    public String getSource() {
        return this.source;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTitle() {
        return this.title;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public void setAlertId(String alertId) {
        this.alertId = alertId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLatlon(List<Float> latlon) {
        this.latlon = latlon;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setPubtimestamp(float pubtimestamp) {
        this.pubtimestamp = pubtimestamp;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setRequest_status(String request_status) {
        this.request_status = request_status;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
