/*
 * Holds nineteen text fields for one shengxiao entry, each with a matching getter and setter.
 * Because the fields are public, code can read or write them directly as well as through the
 * accessors. Both routes see the same value, since the accessors add no logic.
 */
package com.galbetia.wnl.model;

import java.io.Serializable;

public class ShengxiaoBean implements Serializable {

    /**
     * No field has an initializer, so each starts null, unlike the beans that default to empty
     * strings. Any caller that formats or concatenates a value should null-check it first.
     */
    public String aiqingyunshi;
    public String benmingfu;
    public String caifuyunshi;
    public String daxiongshuzi;
    public String daxiongyanse;
    public String detail;
    public String jiankangyunshi;
    public String jipei;
    public String jixiangfangwei;
    public String jixiangyanse;
    public String shengxiao;
    public String shengxiaoquedian;
    public String shengxiaoyoudian;
    public String shiyeyunshi;
    public String wuxingfenxi;
    public String xinyunhua;
    public String xinyunshuzi;
    /**
     * years is kept as a single String like the rest. Nothing here splits or parses it, so its
     * format is whatever the code that fills the bean supplies.
     */
    public String years;
    public String yipei;

    /**
     * Each getter returns its field unchanged, including null when the field was never set.
     */
    public String getAiqingyunshi() {
        return this.aiqingyunshi;
    }

    public String getBenmingfu() {
        return this.benmingfu;
    }

    public String getCaifuyunshi() {
        return this.caifuyunshi;
    }

    public String getDaxiongshuzi() {
        return this.daxiongshuzi;
    }

    public String getDaxiongyanse() {
        return this.daxiongyanse;
    }

    public String getDetail() {
        return this.detail;
    }

    public String getJiankangyunshi() {
        return this.jiankangyunshi;
    }

    public String getJipei() {
        return this.jipei;
    }

    public String getJixiangfangwei() {
        return this.jixiangfangwei;
    }

    public String getJixiangyanse() {
        return this.jixiangyanse;
    }

    public String getShengxiao() {
        return this.shengxiao;
    }

    public String getShengxiaoquedian() {
        return this.shengxiaoquedian;
    }

    public String getShengxiaoyoudian() {
        return this.shengxiaoyoudian;
    }

    public String getShiyeyunshi() {
        return this.shiyeyunshi;
    }

    public String getWuxingfenxi() {
        return this.wuxingfenxi;
    }

    public String getXinyunhua() {
        return this.xinyunhua;
    }

    public String getXinyunshuzi() {
        return this.xinyunshuzi;
    }

    public String getYears() {
        return this.years;
    }

    public String getYipei() {
        return this.yipei;
    }

    /**
     * Setters store the given reference as is, with no trimming, validation or null rejection. A
     * later direct write to the public field replaces it in the same way.
     */
    public void setAiqingyunshi(String aiqingyunshi) {
        this.aiqingyunshi = aiqingyunshi;
    }

    public void setBenmingfu(String benmingfu) {
        this.benmingfu = benmingfu;
    }

    public void setCaifuyunshi(String caifuyunshi) {
        this.caifuyunshi = caifuyunshi;
    }

    public void setDaxiongshuzi(String daxiongshuzi) {
        this.daxiongshuzi = daxiongshuzi;
    }

    public void setDaxiongyanse(String daxiongyanse) {
        this.daxiongyanse = daxiongyanse;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setJiankangyunshi(String jiankangyunshi) {
        this.jiankangyunshi = jiankangyunshi;
    }

    public void setJipei(String jipei) {
        this.jipei = jipei;
    }

    public void setJixiangfangwei(String jixiangfangwei) {
        this.jixiangfangwei = jixiangfangwei;
    }

    public void setJixiangyanse(String jixiangyanse) {
        this.jixiangyanse = jixiangyanse;
    }

    public void setShengxiao(String shengxiao) {
        this.shengxiao = shengxiao;
    }

    public void setShengxiaoquedian(String shengxiaoquedian) {
        this.shengxiaoquedian = shengxiaoquedian;
    }

    public void setShengxiaoyoudian(String shengxiaoyoudian) {
        this.shengxiaoyoudian = shengxiaoyoudian;
    }

    public void setShiyeyunshi(String shiyeyunshi) {
        this.shiyeyunshi = shiyeyunshi;
    }

    public void setWuxingfenxi(String wuxingfenxi) {
        this.wuxingfenxi = wuxingfenxi;
    }

    public void setXinyunhua(String xinyunhua) {
        this.xinyunhua = xinyunhua;
    }

    public void setXinyunshuzi(String xinyunshuzi) {
        this.xinyunshuzi = xinyunshuzi;
    }

    public void setYears(String years) {
        this.years = years;
    }

    /**
     * yipei is the last of the nineteen fields. Adding a field means adding both a getter and a
     * setter to keep the accessor pairs complete.
     */
    public void setYipei(String yipei) {
        this.yipei = yipei;
    }
}
