package com.galbetia.wnl.model;

import java.io.Serializable;

/**
 * A friend whose weather the weather list shows: name, avatar picture name (e.g. "ic_husband")
 * and place (province, city, district, longitude, latitude). Kept as a JSON list in the cache.
 */
public class WeatherFriend implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name = "";
    private String pic = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String lon = "";
    private String lat = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }
}
