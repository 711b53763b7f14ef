/*
 * Stores one record as thirty-two independent Strings, each "" until its setter runs, with no
 * parsing, validation or cross-checks. Most come in sets: the prefixes N_, B_, W_ and NY_ each
 * have year, month, day and hour; ML_ has month, day and hour; and WX_ has four entries, while the
 * rest stand alone. The getters and setters are sorted alphabetically, not in field order.
 */
package com.galbetia.wnl.model.resp.zysm;

import java.io.Serializable;

public class U_base1 implements Serializable {
    /**
     * With the UID pinned at 1L, adding or removing fields stays compatible with data serialized
     * earlier, but changing a field from String to another type does not.
     */
    private static final long serialVersionUID = 1L;
    /**
     * These fields and the B_, W_ and NY_ sets are plain Strings, so a year keeps whatever text
     * was set. Nothing converts these values to numbers or checks that a month lies in 1 to 12.
     */
    private String N_year = "";
    private String N_month = "";
    private String N_day = "";
    private String N_hour = "";
    private String B_year = "";
    private String B_month = "";
    private String B_day = "";
    private String B_hour = "";
    private String W_year = "";
    private String W_month = "";
    private String W_day = "";
    private String W_hour = "";
    private String NY_year = "";
    private String NY_month = "";
    private String NY_day = "";
    private String NY_hour = "";
    /**
     * Zodiac is capitalized, while its accessor getZodiac maps to the bean property zodiac, so
     * names derived from accessors differ from the field name.
     */
    private String Zodiac = "";
    private String jijie = "";
    private String sxgx = "";
    /**
     * ML_ has no year field, unlike the four sets above, so code that treats every prefix as year,
     * month, day and hour must leave out a year for ML_.
     */
    private String ML_month = "";
    private String ML_day = "";
    private String ML_hour = "";
    private String smtf = "";
    /**
     * The four WX_ fields (sk, wh, sz and hw) are set one by one, and nothing keeps them
     * consistent with each other.
     */
    private String WX_sk = "";
    private String WX_wh = "";
    private String WX_sz = "";
    private String WX_hw = "";
    private String rgxx = "";
    private String rgcz = "";
    private String rgzfx = "";
    private String sjrs = "";
    private String qtbj = "";

    /**
     * Under java.beans naming, getB_day gives the property b_day, while getNY_day and getML_day
     * keep their capitals. Single-letter and two-letter prefixes therefore come out differently
     * when properties are derived from accessors.
     */
    public String getB_day() {
        return this.B_day;
    }

    public String getB_hour() {
        return this.B_hour;
    }

    public String getB_month() {
        return this.B_month;
    }

    public String getB_year() {
        return this.B_year;
    }

    public String getJijie() {
        return this.jijie;
    }

    public String getML_day() {
        return this.ML_day;
    }

    public String getML_hour() {
        return this.ML_hour;
    }

    public String getML_month() {
        return this.ML_month;
    }

    public String getNY_day() {
        return this.NY_day;
    }

    public String getNY_hour() {
        return this.NY_hour;
    }

    public String getNY_month() {
        return this.NY_month;
    }

    public String getNY_year() {
        return this.NY_year;
    }

    public String getN_day() {
        return this.N_day;
    }

    public String getN_hour() {
        return this.N_hour;
    }

    public String getN_month() {
        return this.N_month;
    }

    public String getN_year() {
        return this.N_year;
    }

    public String getQtbj() {
        return this.qtbj;
    }

    public String getRgcz() {
        return this.rgcz;
    }

    public String getRgxx() {
        return this.rgxx;
    }

    public String getRgzfx() {
        return this.rgzfx;
    }

    public String getSjrs() {
        return this.sjrs;
    }

    public String getSmtf() {
        return this.smtf;
    }

    public String getSxgx() {
        return this.sxgx;
    }

    public String getWX_hw() {
        return this.WX_hw;
    }

    public String getWX_sk() {
        return this.WX_sk;
    }

    public String getWX_sz() {
        return this.WX_sz;
    }

    public String getWX_wh() {
        return this.WX_wh;
    }

    public String getW_day() {
        return this.W_day;
    }

    public String getW_hour() {
        return this.W_hour;
    }

    public String getW_month() {
        return this.W_month;
    }

    public String getW_year() {
        return this.W_year;
    }

    public String getZodiac() {
        return this.Zodiac;
    }

    /**
     * Every setter stores its argument as given, including null, so a getter returns "" only while
     * its setter has never run or was given "".
     */
    public void setB_day(String B_day) {
        this.B_day = B_day;
    }

    public void setB_hour(String B_hour) {
        this.B_hour = B_hour;
    }

    public void setB_month(String B_month) {
        this.B_month = B_month;
    }

    public void setB_year(String B_year) {
        this.B_year = B_year;
    }

    public void setJijie(String jijie) {
        this.jijie = jijie;
    }

    public void setML_day(String ML_day) {
        this.ML_day = ML_day;
    }

    public void setML_hour(String ML_hour) {
        this.ML_hour = ML_hour;
    }

    public void setML_month(String ML_month) {
        this.ML_month = ML_month;
    }

    public void setNY_day(String NY_day) {
        this.NY_day = NY_day;
    }

    public void setNY_hour(String NY_hour) {
        this.NY_hour = NY_hour;
    }

    public void setNY_month(String NY_month) {
        this.NY_month = NY_month;
    }

    public void setNY_year(String NY_year) {
        this.NY_year = NY_year;
    }

    public void setN_day(String N_day) {
        this.N_day = N_day;
    }

    public void setN_hour(String N_hour) {
        this.N_hour = N_hour;
    }

    public void setN_month(String N_month) {
        this.N_month = N_month;
    }

    public void setN_year(String N_year) {
        this.N_year = N_year;
    }

    public void setQtbj(String qtbj) {
        this.qtbj = qtbj;
    }

    public void setRgcz(String rgcz) {
        this.rgcz = rgcz;
    }

    public void setRgxx(String rgxx) {
        this.rgxx = rgxx;
    }

    public void setRgzfx(String rgzfx) {
        this.rgzfx = rgzfx;
    }

    public void setSjrs(String sjrs) {
        this.sjrs = sjrs;
    }

    public void setSmtf(String smtf) {
        this.smtf = smtf;
    }

    public void setSxgx(String sxgx) {
        this.sxgx = sxgx;
    }

    public void setWX_hw(String WX_hw) {
        this.WX_hw = WX_hw;
    }

    public void setWX_sk(String WX_sk) {
        this.WX_sk = WX_sk;
    }

    public void setWX_sz(String WX_sz) {
        this.WX_sz = WX_sz;
    }

    public void setWX_wh(String WX_wh) {
        this.WX_wh = WX_wh;
    }

    public void setW_day(String W_day) {
        this.W_day = W_day;
    }

    public void setW_hour(String W_hour) {
        this.W_hour = W_hour;
    }

    public void setW_month(String W_month) {
        this.W_month = W_month;
    }

    public void setW_year(String W_year) {
        this.W_year = W_year;
    }

    /**
     * Accepts any text, with no check against a fixed set of values.
     */
    public void setZodiac(String Zodiac) {
        this.Zodiac = Zodiac;
    }
}
