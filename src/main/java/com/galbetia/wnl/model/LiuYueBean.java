/*
 * Holds text values for one entry plus a calendar Solar, and exposes a shared table of twelve
 * names through JIE_QI.
 */
package com.galbetia.wnl.model;

import com.nlf.calendar.Solar;

import java.io.Serializable;

public class LiuYueBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * JIE_QI holds twelve entries in one array shared by every user of the class. Outside code
     * that indexes into it relies on this order, so entries should not be reordered.
     */
    public static final String[] JIE_QI = new String[]{"立春", "惊蛰", "清明", "立夏",
            "芒种", "小暑", "立秋", "白露", "寒露", "立冬", "大雪", "XIAO_HAN"};
    //流月
    private String yueG = "";
    /**
     * yue, like yueG, starts empty. The two are set separately, and neither is derived from the
     * other.
     */
    private String yue = "";
    //流月八字
    private String bazi = "";
    //流月十神
    private String shiSheng = "";
    //流月十神支
    private String shiShengZhi = "";
    //节气尚
    private Solar JieQiSolar;


    public String getBazi() {
        return bazi;
    }

    public Solar getJieQiSolar() {
        return JieQiSolar;
    }

    public String getShiSheng() {
        return shiSheng;
    }

    public String getShiShengZhi() {
        return shiShengZhi;
    }

    public String getYue() {
        return yue;
    }

    public String getYueG() {
        return yueG;
    }

    public void setBazi(String bazi) {
        this.bazi = bazi;
    }

    public void setJieQiSolar(Solar jieQiSolar) {
        JieQiSolar = jieQiSolar;
    }

    public void setShiSheng(String shiSheng) {
        this.shiSheng = shiSheng;
    }

    public void setShiShengZhi(String shiShengZhi) {
        this.shiShengZhi = shiShengZhi;
    }

    public void setYue(String yue) {
        this.yue = yue;
    }

    public void setYueG(String yueG) {
        this.yueG = yueG;
    }

}
