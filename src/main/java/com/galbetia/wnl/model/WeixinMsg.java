/*
 * Carries the fields of a WeChat user profile answer; no field has a serialized-name mapping, so
 * Gson fills each one only when the JSON key equals the field name exactly, and a key that is
 * absent leaves the field null.
 */
package com.galbetia.wnl.model;

import java.io.Serializable;

/**
 * WeChat user info (sns/userinfo), read with Gson. sex is "1" male, "2" female, "0" unknown.
 */
public class WeixinMsg implements Serializable {
    private static final long serialVersionUID = 1L;
    private String openid;
    private String nickname;
    private String sex;
    private String province;
    private String city;
    private String country;
    private String headimgurl;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Province, city, country and unionid have getters but no setters, so in the shown code only
     * deserialization gives them values.
     */
    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }
}
