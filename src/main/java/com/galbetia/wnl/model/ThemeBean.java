/*
 * Holds a theme id, a color given both as a string and as an int id, and VIP and selection flags,
 * all with plain accessors.
 */
package com.galbetia.wnl.model;

import java.io.Serializable;

/**
 * Description: 主题对象
 */
public class ThemeBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int themeId;
    /**
     * colorStr starts null while colorId starts at 0. The two are set independently, so nothing
     * keeps them consistent.
     */
    private String colorStr;
    private int colorId;

    private boolean isVip;
    /**
     * isSelect starts false. setSelect changes only this bean, so clearing other selections is
     * left to callers.
     */
    private boolean isSelect;

    public int getColorId() {
        return colorId;
    }

    public String getColorStr() {
        return colorStr;
    }

    public int getThemeId() {
        return themeId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public void setColorStr(String colorStr) {
        this.colorStr = colorStr;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }
}
