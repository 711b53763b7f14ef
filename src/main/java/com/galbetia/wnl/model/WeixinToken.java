/*
 * Holds a WeChat OAuth token answer; Gson binds each JSON key to the field of the same name, which
 * is why the fields keep snake_case names such as access_token and refresh_token.
 */
package com.galbetia.wnl.model;

import java.io.Serializable;

/**
 * WeChat OAuth token answer (sns/oauth2/access_token), read with Gson.
 */
public class WeixinToken implements Serializable {
    private static final long serialVersionUID = 1L;
    private String access_token;
    private int expires_in;
    private String refresh_token;
    private String openid;
    private String scope;
    private String unionid;
    /**
     * When the JSON has no errcode key this int stays 0, as expires_in does, so a 0 cannot tell an
     * answer without the key from one that sends 0.
     */
    private int errcode;
    private String errmsg;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getScope() {
        return scope;
    }

    public String getUnionid() {
        return unionid;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
