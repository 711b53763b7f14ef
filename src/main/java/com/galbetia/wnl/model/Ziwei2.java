/*
 * Holds a gong/xing string pair plus an Android drawable resource id; resId starts as
 * R.drawable.tianji, so getResId returns that drawable until setResId replaces it.
 */
package com.galbetia.wnl.model;

import com.galbetia.wnl.R;

public class Ziwei2
{

    private int resId = R.drawable.tianji;

    private String gong = "";

    private String xing = "";

    public final String getGong()
    {
        return gong;
    }

    public final int getResId()
    {
        return resId;
    }

    public final String getXing()
    {
        return xing;
    }

    public final void setGong(String gong)
    {
        this.gong = gong;
    }

    public final void setResId(int resId)
    {
        this.resId = resId;
    }

    public final void setXing(String xing)
    {
        this.xing = xing;
    }
}
