/*
 * Holds a nested tree of text values: one top-level record with location and status strings, a
 * count, one AqiBean and a list of DataBean entries, each of which carries its own lists of
 * HoursBean, IndexBean and AlarmBean objects plus a list of plain strings. Each class only stores
 * and returns what its setters receive, with no parsing, checks or derived values, so turning
 * these strings into numbers or dates is left to the caller. All five classes implement
 * Serializable, so a whole tree can be written with Java serialization as long as the List objects
 * placed in it are serializable too. The nested classes are static, so each can be built and
 * passed around without an outer instance.
 */
package com.galbetia.wnl.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so the JVM computes one from the
 * class shape; adding, removing or retyping a field changes it, and streams written before the
 * change then fail to deserialize with InvalidClassException.
 */
public class TianQiBeanSeven implements Serializable {

    /**
     * cityid, city, cityEn, country and countryEn are stored exactly as set and default to null;
     * AqiBean has its own fields with the same names, and nothing here copies or compares the two
     * sets, so they can disagree.
     */
    private String cityid;
    private String city;
    private String cityEn;
    private String country;
    private String countryEn;
    /**
     * update_time is a plain String, not a parsed time, so its format is whatever the setter was
     * given; the accessors keep the underscore, and under JavaBeans naming
     * getUpdate_time/setUpdate_time give a property called update_time.
     */
    private String update_time;
    /**
     * errcode and errmsg are only stored; no method in this class inspects them, so a caller that
     * wants to treat a response as failed must check them itself before reading data.
     */
    private String errcode;
    private String errmsg;
    /**
     * nums is an int, so it reads 0 when never set, unlike the String fields, which read null; it
     * is held apart from data and nothing keeps it equal to data.size(), e.g. setNums(7) with a
     * three-item list leaves both values as given.
     */
    private int nums;
    /**
     * aqi and data stay null until their setters run, so callers must null-check them before use.
     */
    private AqiBean aqi;
    private List<DataBean> data;

    public AqiBean getAqi() {
        return aqi;
    }

    public String getCity() {
        return city;
    }

    public String getCityEn() {
        return cityEn;
    }

    public String getCityid() {
        return cityid;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryEn() {
        return countryEn;
    }

    /**
     * Returns the same List object that was passed to setData, not a copy, so adding or removing
     * entries through the returned list changes this bean's contents.
     */
    public List<DataBean> getData() {
        return data;
    }

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public int getNums() {
        return nums;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setAqi(AqiBean aqi) {
        this.aqi = aqi;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityEn(String cityEn) {
        this.cityEn = cityEn;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryEn(String countryEn) {
        this.countryEn = countryEn;
    }

    /**
     * Stores the reference as given; null and an empty list are both accepted, and later changes
     * the caller makes to that list show up through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    /**
     * Static nested holder for one block of string values; being static it needs no
     * TianQiBeanSeven instance, e.g. new TianQiBeanSeven.AqiBean() works on its own. Its
     * Serializable declaration lets the outer object serialize, since the outer aqi field refers
     * to it.
     */
    public static class AqiBean implements Serializable{

        private String cityid;
        private String city;
        private String cityEn;
        private String country;
        private String countryEn;
        private String update_time;
        /**
         * air, air_level and air_tips also appear in DataBean under the same names; the two copies
         * are separate fields and nothing links them.
         */
        private String air;
        private String air_level;
        private String air_tips;
        /**
         * Each value such as co is paired with a matching _desc string (co_desc, no2_desc and so
         * on); the pairing exists only by name, and nothing checks that both halves are set.
         */
        private String co;
        private String co_desc;
        private String no2;
        private String no2_desc;
        private String o3;
        private String o3_desc;
        private String pm10;
        private String pm10_desc;
        private String pm25;
        private String pm25_desc;
        private String so2;
        private String so2_desc;
        /**
         * These five strings, jinghuaqi through kaichuang, are kept as received with no defaults,
         * so an unset one reads null.
         */
        private String jinghuaqi;
        private String kouzhao;
        private String yundong;
        private String waichu;
        private String kaichuang;

        /**
         * AqiBean's getters and setters are plain field accessors with no side effects, sorted by
         * name rather than by field order, so a new field needs both accessors added by hand.
         */
        public String getAir() {
            return air;
        }

        public String getAir_level() {
            return air_level;
        }

        public String getAir_tips() {
            return air_tips;
        }

        public String getCity() {
            return city;
        }

        public String getCityEn() {
            return cityEn;
        }

        public String getCityid() {
            return cityid;
        }

        public String getCo() {
            return co;
        }

        public String getCo_desc() {
            return co_desc;
        }

        public String getCountry() {
            return country;
        }

        public String getCountryEn() {
            return countryEn;
        }

        public String getJinghuaqi() {
            return jinghuaqi;
        }

        public String getKaichuang() {
            return kaichuang;
        }

        public String getKouzhao() {
            return kouzhao;
        }

        public String getNo2() {
            return no2;
        }

        public String getNo2_desc() {
            return no2_desc;
        }

        public String getO3() {
            return o3;
        }

        public String getO3_desc() {
            return o3_desc;
        }

        public String getPm10() {
            return pm10;
        }

        public String getPm10_desc() {
            return pm10_desc;
        }

        public String getPm25() {
            return pm25;
        }

        public String getPm25_desc() {
            return pm25_desc;
        }

        public String getSo2() {
            return so2;
        }

        public String getSo2_desc() {
            return so2_desc;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getWaichu() {
            return waichu;
        }

        public String getYundong() {
            return yundong;
        }

        public void setAir(String air) {
            this.air = air;
        }

        public void setAir_level(String air_level) {
            this.air_level = air_level;
        }

        public void setAir_tips(String air_tips) {
            this.air_tips = air_tips;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCityEn(String cityEn) {
            this.cityEn = cityEn;
        }

        public void setCityid(String cityid) {
            this.cityid = cityid;
        }

        public void setCo(String co) {
            this.co = co;
        }

        public void setCo_desc(String co_desc) {
            this.co_desc = co_desc;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setCountryEn(String countryEn) {
            this.countryEn = countryEn;
        }

        public void setJinghuaqi(String jinghuaqi) {
            this.jinghuaqi = jinghuaqi;
        }

        public void setKaichuang(String kaichuang) {
            this.kaichuang = kaichuang;
        }

        public void setKouzhao(String kouzhao) {
            this.kouzhao = kouzhao;
        }

        public void setNo2(String no2) {
            this.no2 = no2;
        }

        public void setNo2_desc(String no2_desc) {
            this.no2_desc = no2_desc;
        }

        public void setO3(String o3) {
            this.o3 = o3;
        }

        public void setO3_desc(String o3_desc) {
            this.o3_desc = o3_desc;
        }

        public void setPm10(String pm10) {
            this.pm10 = pm10;
        }

        public void setPm10_desc(String pm10_desc) {
            this.pm10_desc = pm10_desc;
        }

        public void setPm25(String pm25) {
            this.pm25 = pm25;
        }

        public void setPm25_desc(String pm25_desc) {
            this.pm25_desc = pm25_desc;
        }

        public void setSo2(String so2) {
            this.so2 = so2;
        }

        public void setSo2_desc(String so2_desc) {
            this.so2_desc = so2_desc;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setWaichu(String waichu) {
            this.waichu = waichu;
        }

        public void setYundong(String yundong) {
            this.yundong = yundong;
        }
    }

    /**
     * One entry of the outer data list; besides its scalar strings it owns four lists (hours, win,
     * index, alarm), each null until set, so code walking the tree must allow for a null list as
     * well as null elements inside it.
     */
    public static class DataBean implements Serializable{

        private String day;
        private String date;
        private String week;
        private String wea;
        private String wea_img;
        /**
         * tem, tem1 and tem2 are all Strings, so comparing or averaging them needs parsing first,
         * and a non-numeric or null value fails in the caller's parsing, not in this class.
         */
        private String tem;
        private String tem1;
        private String tem2;
        private String win_meter;
        private String wea_day;
        private String wea_day_img;
        private String wea_night;
        private String wea_night_img;
        private String humidity;
        private String visibility;
        private String pressure;
        private String sunrise;
        private String sunset;
        private String rain;
        /**
         * rain and rain_pcpn are two separate strings; nothing derives one from the other.
         */
        private String rain_pcpn;
        private String uvIndex;
        private String uvDescription;
        private String air;
        private String air_level;
        private String air_tips;
        private String phrase;
        private String narrative;
        private String moonrise;
        private String moonset;
        private String moonPhrase;
        /**
         * win_speed is independent of the win list and of win_meter; no accessor combines the
         * three.
         */
        private String win_speed;
        /**
         * hours here is a List<HoursBean>, while HoursBean itself has a String field also named
         * hours, so the same name has a different type at each level.
         */
        private List<HoursBean> hours;
        /**
         * win is a List<String> at this level but a single String inside HoursBean, so wind values
         * moved between the two levels cannot be assigned across directly.
         */
        private List<String> win;
        private List<IndexBean> index;
        private List<AlarmBean> alarm;

        public String getAir() {
            return air;
        }

        public String getAir_level() {
            return air_level;
        }

        public String getAir_tips() {
            return air_tips;
        }

        public List<AlarmBean> getAlarm() {
            return alarm;
        }

        public String getDate() {
            return date;
        }

        public String getDay() {
            return day;
        }

        /**
         * Like getData, returns the stored list itself, so edits made through it change this
         * entry.
         */
        public List<HoursBean> getHours() {
            return hours;
        }

        public String getHumidity() {
            return humidity;
        }

        public List<IndexBean> getIndex() {
            return index;
        }

        public String getMoonPhrase() {
            return moonPhrase;
        }

        public String getMoonrise() {
            return moonrise;
        }

        public String getMoonset() {
            return moonset;
        }

        public String getNarrative() {
            return narrative;
        }

        public String getPhrase() {
            return phrase;
        }

        public String getPressure() {
            return pressure;
        }

        public String getRain() {
            return rain;
        }

        public String getRain_pcpn() {
            return rain_pcpn;
        }

        public String getSunrise() {
            return sunrise;
        }

        public String getSunset() {
            return sunset;
        }

        public String getTem() {
            return tem;
        }

        public String getTem1() {
            return tem1;
        }

        public String getTem2() {
            return tem2;
        }

        public String getUvDescription() {
            return uvDescription;
        }

        public String getUvIndex() {
            return uvIndex;
        }

        public String getVisibility() {
            return visibility;
        }

        public String getWea() {
            return wea;
        }

        public String getWea_day() {
            return wea_day;
        }

        public String getWea_day_img() {
            return wea_day_img;
        }

        public String getWea_img() {
            return wea_img;
        }

        public String getWea_night() {
            return wea_night;
        }

        public String getWea_night_img() {
            return wea_night_img;
        }

        public String getWeek() {
            return week;
        }

        /**
         * Returns the stored List<String> directly; an empty list and null are distinct states,
         * and both are possible.
         */
        public List<String> getWin() {
            return win;
        }

        public String getWin_meter() {
            return win_meter;
        }

        public String getWin_speed() {
            return win_speed;
        }

        public void setAir(String air) {
            this.air = air;
        }

        public void setAir_level(String air_level) {
            this.air_level = air_level;
        }

        public void setAir_tips(String air_tips) {
            this.air_tips = air_tips;
        }

        /**
         * Accepts any list, including null; AlarmBean has to stay Serializable for this entry to
         * serialize once alarms are present.
         */
        public void setAlarm(List<AlarmBean> alarm) {
            this.alarm = alarm;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setHours(List<HoursBean> hours) {
            this.hours = hours;
        }

        public void setHumidity(String humidity) {
            this.humidity = humidity;
        }

        public void setIndex(List<IndexBean> index) {
            this.index = index;
        }

        public void setMoonPhrase(String moonPhrase) {
            this.moonPhrase = moonPhrase;
        }

        public void setMoonrise(String moonrise) {
            this.moonrise = moonrise;
        }

        public void setMoonset(String moonset) {
            this.moonset = moonset;
        }

        public void setNarrative(String narrative) {
            this.narrative = narrative;
        }

        public void setPhrase(String phrase) {
            this.phrase = phrase;
        }

        public void setPressure(String pressure) {
            this.pressure = pressure;
        }

        public void setRain(String rain) {
            this.rain = rain;
        }

        public void setRain_pcpn(String rain_pcpn) {
            this.rain_pcpn = rain_pcpn;
        }

        public void setSunrise(String sunrise) {
            this.sunrise = sunrise;
        }

        public void setSunset(String sunset) {
            this.sunset = sunset;
        }

        public void setTem(String tem) {
            this.tem = tem;
        }

        public void setTem1(String tem1) {
            this.tem1 = tem1;
        }

        public void setTem2(String tem2) {
            this.tem2 = tem2;
        }

        public void setUvDescription(String uvDescription) {
            this.uvDescription = uvDescription;
        }

        public void setUvIndex(String uvIndex) {
            this.uvIndex = uvIndex;
        }

        public void setVisibility(String visibility) {
            this.visibility = visibility;
        }

        public void setWea(String wea) {
            this.wea = wea;
        }

        public void setWea_day(String wea_day) {
            this.wea_day = wea_day;
        }

        public void setWea_day_img(String wea_day_img) {
            this.wea_day_img = wea_day_img;
        }

        public void setWea_img(String wea_img) {
            this.wea_img = wea_img;
        }

        public void setWea_night(String wea_night) {
            this.wea_night = wea_night;
        }

        public void setWea_night_img(String wea_night_img) {
            this.wea_night_img = wea_night_img;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public void setWin(List<String> win) {
            this.win = win;
        }

        public void setWin_meter(String win_meter) {
            this.win_meter = win_meter;
        }

        public void setWin_speed(String win_speed) {
            this.win_speed = win_speed;
        }

        /**
         * Static class nested in DataBean, reachable as TianQiBeanSeven.DataBean.HoursBean,
         * holding six strings for one element of the hours list.
         */
        public static class HoursBean implements Serializable{

            private String hours;
            private String tem;
            private String wea;
            private String wea_img;
            /**
             * A single String here, unlike DataBean's List<String> of the same name.
             */
            private String win;
            private String win_speed;

            public String getHours() {
                return hours;
            }

            public String getTem() {
                return tem;
            }

            public String getWea() {
                return wea;
            }

            public String getWea_img() {
                return wea_img;
            }

            public String getWin() {
                return win;
            }

            public String getWin_speed() {
                return win_speed;
            }

            public void setHours(String hours) {
                this.hours = hours;
            }

            public void setTem(String tem) {
                this.tem = tem;
            }

            public void setWea(String wea) {
                this.wea = wea;
            }

            public void setWea_img(String wea_img) {
                this.wea_img = wea_img;
            }

            public void setWin(String win) {
                this.win = win;
            }

            public void setWin_speed(String win_speed) {
                this.win_speed = win_speed;
            }
        }

        /**
         * Three strings per element of DataBean's index list; title, level and desc are stored as
         * given, so level is text and any ordering by level needs parsing in the caller.
         */
        public static class IndexBean implements Serializable{

            private String title;
            private String level;
            private String desc;

            public String getDesc() {
                return desc;
            }

            public String getLevel() {
                return level;
            }

            public String getTitle() {
                return title;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * One element of DataBean's alarm list as four strings; alarm_type and alarm_level are
         * free text, with no fixed set of values enforced here.
         */
        public static class AlarmBean implements Serializable{

            private String alarm_type;
            private String alarm_level;
            /**
             * alarm_title and alarm_content are kept apart; nothing joins them or checks that
             * either is present.
             */
            private String alarm_title;
            private String alarm_content;

            public String getAlarm_content() {
                return alarm_content;
            }

            public String getAlarm_level() {
                return alarm_level;
            }

            public String getAlarm_title() {
                return alarm_title;
            }

            public String getAlarm_type() {
                return alarm_type;
            }

            public void setAlarm_content(String alarm_content) {
                this.alarm_content = alarm_content;
            }

            public void setAlarm_level(String alarm_level) {
                this.alarm_level = alarm_level;
            }

            public void setAlarm_title(String alarm_title) {
                this.alarm_title = alarm_title;
            }

            public void setAlarm_type(String alarm_type) {
                this.alarm_type = alarm_type;
            }
        }
    }
}
