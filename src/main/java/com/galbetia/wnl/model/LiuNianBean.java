/*
 * Carries eight text values for one entry, each starting as an empty string and passed in and out
 * through plain getters and setters with no checks or derived values.
 */
package com.galbetia.wnl.model;

import java.io.Serializable;

public class LiuNianBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Because every field defaults to an empty string, a bean that is only partly filled still
     * returns non-null text from each getter. Only an explicit null passed to a setter makes a
     * getter return null.
     */
    private String nian = "";
    private String sui = "";
    private String bazi = "";
    private String shiSheng = "";
    private String shiShengZhi = "";
    private String shensha = "";
    private String riGan = "";
    private String dishi = "";

    public String getBazi() {
        return bazi;
    }

    public String getDishi() {
        return dishi;
    }

    public String getNian() {
        return nian;
    }

    public String getRiGan() {
        return riGan;
    }

    public String getShensha() {
        return shensha;
    }

    public String getShiSheng() {
        return shiSheng;
    }

    public String getShiShengZhi() {
        return shiShengZhi;
    }

    public String getSui() {
        return sui;
    }

    public void setBazi(String bazi) {
        this.bazi = bazi;
    }

    public void setDishi(String dishi) {
        this.dishi = dishi;
    }

    public void setNian(String nian) {
        this.nian = nian;
    }

    public void setRiGan(String riGan) {
        this.riGan = riGan;
    }

    public void setShensha(String shensha) {
        this.shensha = shensha;
    }

    public void setShiSheng(String shiSheng) {
        this.shiSheng = shiSheng;
    }

    public void setShiShengZhi(String shiShengZhi) {
        this.shiShengZhi = shiShengZhi;
    }

    public void setSui(String sui) {
        this.sui = sui;
    }
}
