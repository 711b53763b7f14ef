/*
 * Mutable holder of chart strings for one position; each field starts as "", so getters return ""
 * rather than null until a setter is passed null. Several setters are named differently from the
 * field they fill, e.g. setStage writes sheng, setMonthName writes liuyue, setAuxStars writes
 * sixJixing and setStars writes xing, so match them by body, not by name.
 */
package com.galbetia.wnl.model;

public class Ziwei
{

    private static final String TAG = "Ziwei";

    /** 干支 */
    private String ganzhi = "";

    /** 宫位 */
    private String gong = "";

    /** 大限 */
    private String daxian = "";

    /** 星 */
    private String xing = "";

    private String sheng = "";

    /** 六吉星 */
    private String sixJixing = "";

    /** 六煞星 */
    private String sixShaxing = "";

    /** 流月 */
    private String liuyue = "";

    /** 流日 */
    private String liuri = "";

    public final String getDaxian()
    {
        return this.daxian;
    }

    public final String getGanzhi()
    {
        return this.ganzhi;
    }

    public final String getGong()
    {
        return this.gong;
    }

    /**
     * Returns liuri, which stays "" until highlight() runs, since no other method writes it.
     */
    public final String getDayLabel()
    {
        return this.liuri;
    }

    public final String getLiuyue()
    {
        return this.liuyue;
    }

    public final String getSheng()
    {
        return this.sheng;
    }

    public final String getSixJixing()
    {
        return this.sixJixing;
    }

    public final String getXing()
    {
        return this.xing;
    }

    public final void setDaxian(String daxian)
    {
        this.daxian = daxian;
    }

    public final void setGanZhi(String ganzhi)
    {
        this.ganzhi = ganzhi;
    }

    public final void setGong(String gong)
    {
        this.gong = gong;
    }

    /**
     * Sets liuri to a fixed text; no method resets it afterwards, so getDayLabel keeps returning
     * that text for the life of this object.
     */
    public final void highlight()
    {
        this.liuri = "今天";
    }

    public final void setMonthName(String liuyue)
    {
        this.liuyue = liuyue;
    }

    public final void setStage(String sheng)
    {
        this.sheng = sheng;
    }

    public final void setAuxStars(String sixJixing)
    {
        this.sixJixing = sixJixing;
    }

    public final void setStars(String xing)
    {
        this.xing = xing;
    }
}
