/*
 * Holds four text values (year, shengxiao, age, bazi) for one entry, all kept as strings and
 * passed through plain accessors.
 */
package com.galbetia.wnl.model;

import java.io.Serializable;

public class ShengxiaoAgeBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Every field starts empty. year and age are strings, so any number parsing or formatting is
     * left to callers.
     */
    private String year = "";
    private String shengxiao = "";
    private String age = "";
    private String bazi = "";

    public String getAge() {
        return age;
    }

    public String getBazi() {
        return bazi;
    }

    public String getShengxiao() {
        return shengxiao;
    }

    public String getYear() {
        return year;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBazi(String bazi) {
        this.bazi = bazi;
    }

    public void setShengxiao(String shengxiao) {
        this.shengxiao = shengxiao;
    }

    public void setYear(String year) {
        this.year = year;
    }

}
