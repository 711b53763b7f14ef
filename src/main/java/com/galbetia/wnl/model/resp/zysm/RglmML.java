/*
 * Holds five independent Strings (xgfx, aqfx, syfx, cyfx and jkfx), each "" until its setter runs;
 * the getters return them unchanged, and no field depends on another.
 */
package com.galbetia.wnl.model.resp.zysm;

import java.io.Serializable;

public class RglmML  implements Serializable
{
    private static final long serialVersionUID = 1L;
    /**
     * The fields share the fx ending, but nothing groups or checks them; a setter given null
     * replaces the "" default with null.
     */
    private String xgfx = "";
    private String aqfx = "";
    private String syfx = "";
    private String cyfx = "";
    private String jkfx = "";

    public String getAqfx()
    {
        return this.aqfx;
    }

    public String getCyfx()
    {
        return this.cyfx;
    }

    public String getJkfx()
    {
        return this.jkfx;
    }

    public String getSyfx()
    {
        return this.syfx;
    }

    public String getXgfx()
    {
        return this.xgfx;
    }

    public void setAqfx(String aqfx)
    {
        this.aqfx = aqfx;
    }

    public void setCyfx(String cyfx)
    {
        this.cyfx = cyfx;
    }

    public void setJkfx(String jkfx)
    {
        this.jkfx = jkfx;
    }

    public void setSyfx(String syfx)
    {
        this.syfx = syfx;
    }

    public void setXgfx(String xgfx)
    {
        this.xgfx = xgfx;
    }
}
