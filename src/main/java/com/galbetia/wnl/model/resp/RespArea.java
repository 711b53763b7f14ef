/*
 * Models the area query answer: dataList holds ZyArea entries, each a province, city and county
 * with longitude and latitude kept as strings, and ZyArea's toString joins the three names for
 * display.
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Response of the area (city) queries: a list of province/city/county entries with their
 * longitude and latitude.
 */
public class RespArea extends BaseRespBean {
    private static final long serialVersionUID = 1L;

    /**
     * dataList has no initial value, so it is null until a setter or deserialization fills it, and
     * callers must check it before iterating.
     */
    private ArrayList<ZyArea> dataList;

    public ArrayList<ZyArea> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<ZyArea> dataList) {
        this.dataList = dataList;
    }

    /** One area. An inner class: made with {@code new RespArea().new ZyArea()}. */
    public class ZyArea implements Serializable {
        private static final long serialVersionUID = 1L;

        private String province = "";
        private String city = "";
        private String county = "";
        /**
         * Longitude and latitude are strings, not numbers, so any use in maths needs parsing and a
         * way to handle an empty value.
         */
        private String lon = "";
        private String lat = "";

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

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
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

        @Override
        public String toString() {
            // Joins with the full-width comma "，"; for example 广东, 广州 and 天河 give "广东，广州，天河", and
            // an empty county still leaves the last separator, giving "广东，广州，".
            return province + "，" + city + "，" + county;
        }
    }
}
