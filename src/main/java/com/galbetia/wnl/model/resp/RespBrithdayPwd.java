/*
 * Carries a response status from BaseRespBean plus a list of BrithdayPwd entries, each a set of
 * text fields keyed by month and day. It is a serializable value object: every getter returns the
 * stored field and every setter replaces it, with no checks or logic.
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

public class RespBrithdayPwd extends BaseRespBean {
    private static final long serialVersionUID = 1L;
    /**
     * Null until setDataList is called; the setter stores the given list itself.
     */
    private ArrayList<BrithdayPwd> dataList;

    public ArrayList<BrithdayPwd> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<BrithdayPwd> dataList) {
        this.dataList = dataList;
    }

    /**
     * Non-static inner class: each entry holds a hidden reference to its RespBrithdayPwd, so
     * creating one in code needs outer.new BrithdayPwd(), and serializing an entry also writes the
     * outer object.
     */
    public class BrithdayPwd implements Serializable {
        /**
         * Fixing serialVersionUID at 1L keeps older serialized entries readable after fields are
         * added. Such added fields read as null, not "", because Java deserialization does not run
         * the field initializers of this class.
         */
        private static final long serialVersionUID = 1L;
        /**
         * month and day are Strings, not numbers, and are not checked, so any text, including one
         * with leading zeros or none at all, is stored as given.
         */
        private String month = "";
        private String day = "";
        private String title = "";
        private String titleinfo = "";
        /**
         * All twenty-one String fields start as "", so an entry built in code returns empty text
         * for any field never set.
         */
        private String youdian = "";
        private String quedian = "";
        private String aqy = "";
        private String jqy = "";
        private String syy = "";
        private String jky = "";
        private String xysz = "";
        private String srh = "";
        /**
         * srh_hy, dss_cs, ladx_f and ladx_m are separate fields from srh, dss and each other;
         * nothing here keeps the paired values in step, so each must be set on its own.
         */
        private String srh_hy = "";
        private String dss = "";
        private String dss_cs = "";
        private String tlp = "";
        private String jsy = "";
        private String jy = "";
        private String mr = "";
        private String ladx_f = "";
        private String ladx_m = "";

        /**
         * The getters and setters appear in a different order from the fields, which has no effect
         * on behaviour or on Java serialization.
         */
        public String getLadx_m() {
            return ladx_m;
        }

        public void setLadx_m(String ladx_m) {
            this.ladx_m = ladx_m;
        }

        public String getLadx_f() {
            return ladx_f;
        }

        public void setLadx_f(String ladx_f) {
            this.ladx_f = ladx_f;
        }

        public String getMr() {
            return mr;
        }

        public void setMr(String mr) {
            this.mr = mr;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getAqy() {
            return aqy;
        }

        public void setAqy(String aqy) {
            this.aqy = aqy;
        }

        public String getDss() {
            return dss;
        }

        public void setDss(String dss) {
            this.dss = dss;
        }

        public String getDss_cs() {
            return dss_cs;
        }

        public void setDss_cs(String dss_cs) {
            this.dss_cs = dss_cs;
        }

        public String getJqy() {
            return jqy;
        }

        public void setJqy(String jqy) {
            this.jqy = jqy;
        }

        public String getJky() {
            return jky;
        }

        public void setJky(String jky) {
            this.jky = jky;
        }

        public String getJsy() {
            return jsy;
        }

        public void setJsy(String jsy) {
            this.jsy = jsy;
        }

        public String getJy() {
            return jy;
        }

        public void setJy(String jy) {
            this.jy = jy;
        }

        public String getQuedian() {
            return quedian;
        }

        public void setQuedian(String quedian) {
            this.quedian = quedian;
        }

        public String getSrh() {
            return srh;
        }

        public void setSrh(String srh) {
            this.srh = srh;
        }

        public String getSrh_hy() {
            return srh_hy;
        }

        public void setSrh_hy(String srh_hy) {
            this.srh_hy = srh_hy;
        }

        public String getSyy() {
            return syy;
        }

        public void setSyy(String syy) {
            this.syy = syy;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitleinfo() {
            return titleinfo;
        }

        public void setTitleinfo(String titleinfo) {
            this.titleinfo = titleinfo;
        }

        public String getTlp() {
            return tlp;
        }

        public void setTlp(String tlp) {
            this.tlp = tlp;
        }

        public String getXysz() {
            return xysz;
        }

        public void setXysz(String xysz) {
            this.xysz = xysz;
        }

        public String getYoudian() {
            return youdian;
        }

        public void setYoudian(String youdian) {
            this.youdian = youdian;
        }
    }
}
