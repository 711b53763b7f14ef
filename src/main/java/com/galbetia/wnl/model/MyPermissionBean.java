/*
 * Holds display text, a resource id and an authorized flag for one entry, each read and set
 * through plain accessors.
 */
package com.galbetia.wnl.model;

import java.io.Serializable;

public class MyPermissionBean implements Serializable {
    private String nickName = "";
    private String realName = "";
    private String content = "";
    private int resId;
    /**
     * isAuthorized starts false and resId starts at 0. The flag is read through isAuthorized() and
     * written through setAuthorized, so bean-style tools see it as an "authorized" property.
     */
    private boolean isAuthorized;

    public String getContent() {
        return content;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRealName() {
        return realName;
    }

    public int getResId() {
        return resId;
    }

    public boolean isAuthorized() {
        return isAuthorized;
    }

    public void setAuthorized(boolean authorized) {
        isAuthorized = authorized;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
