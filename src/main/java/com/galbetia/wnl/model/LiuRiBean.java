/*
 * Holds four text values and one calendar Solar object for a single entry, set and read through
 * plain accessors.
 */
package com.galbetia.wnl.model;

import com.nlf.calendar.Solar;

import java.io.Serializable;

public class LiuRiBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String riN = "";
    private String bazi = "";
    private String shiSheng = "";
    private String shiShengZhi = "";
    /**
     * Unlike the string fields, which start empty, mSolar starts null and stays null until
     * setmSolar is called, so callers of getmSolar must handle null. Serializing the bean succeeds
     * only if this value is serializable or null.
     */
    private Solar mSolar;

    public String getBazi() {
        return bazi;
    }

    public String getRiN() {
        return riN;
    }

    public String getShiSheng() {
        return shiSheng;
    }

    public String getShiShengZhi() {
        return shiShengZhi;
    }

    public Solar getmSolar() {
        return mSolar;
    }

    public void setBazi(String bazi) {
        this.bazi = bazi;
    }

    public void setRiN(String riN) {
        this.riN = riN;
    }

    public void setShiSheng(String shiSheng) {
        this.shiSheng = shiSheng;
    }

    public void setShiShengZhi(String shiShengZhi) {
        this.shiShengZhi = shiShengZhi;
    }

    public void setmSolar(Solar mSolar) {
        this.mSolar = mSolar;
    }

}
