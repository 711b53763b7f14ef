/*
 * Holds a calendar Lunar object, an int time and three text values for a single entry, all set and
 * read through plain accessors.
 */
package com.galbetia.wnl.model;

import com.nlf.calendar.Lunar;

import java.io.Serializable;

public class LiuShiBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * lunar starts null and time starts at 0, while the three strings start empty. No setter
     * checks its argument, so any int, negatives included, is accepted for time.
     */
    private Lunar lunar;
    private int time;
    private String bazi = "";
    private String shiSheng = "";
    private String shiShengZhi = "";

    public String getBazi() {
        return bazi;
    }

    public Lunar getLunar() {
        return lunar;
    }

    public String getShiSheng() {
        return shiSheng;
    }

    public String getShiShengZhi() {
        return shiShengZhi;
    }

    public int getTime() {
        return time;
    }

    public void setBazi(String bazi) {
        this.bazi = bazi;
    }

    public void setLunar(Lunar lunar) {
        this.lunar = lunar;
    }

    public void setShiSheng(String shiSheng) {
        this.shiSheng = shiSheng;
    }

    public void setShiShengZhi(String shiShengZhi) {
        this.shiShengZhi = shiShengZhi;
    }

    public void setTime(int time) {
        this.time = time;
    }

}
