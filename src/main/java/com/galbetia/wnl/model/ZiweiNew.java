/*
 * Stores gong, xing and detail strings with a show flag; unlike Ziwei, the strings start as null
 * and isShow starts false, so readers must handle null until the setters run.
 */
package com.galbetia.wnl.model;

public class ZiweiNew
{

    private static final String TAG = "Ziwei";

    private String gong;

    private String xing;

    private String detail;

    private boolean isShow;

    public final String getDetail()
    {
        return detail;
    }

    public final String getGong()
    {
        return this.gong;
    }

    public final String getXing()
    {
        return this.xing;
    }

    /**
     * Paired with setShow, this accessor gives the JavaBeans boolean property named show.
     */
    public final boolean isShow()
    {
        return isShow;
    }

    public final void setDetail(String detail)
    {
        this.detail = detail;
    }

    public final void setGong(String gong)
    {
        this.gong = gong;
    }

    public final void setShow(boolean isShow)
    {
        this.isShow = isShow;
    }

    public final void setXing(String xing)
    {
        this.xing = xing;
    }

}
