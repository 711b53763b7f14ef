/*
 * Carries a response status from BaseRespBean plus a list of AdMsg entries, each with ids, flags,
 * link and picture fields and two extra fields for local selection state. It is a serializable
 * value object with only getters and setters; the list is null until setDataList is called.
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

public class RespAd extends BaseRespBean {
    private static final long serialVersionUID = 1L;

    public ArrayList<AdMsg> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<AdMsg> dataList) {
        this.dataList = dataList;
    }

    /**
     * Declared after its accessors; getDataList returns null until setDataList stores a list, and
     * the stored list is the caller's own.
     */
    private ArrayList<AdMsg> dataList;

    /**
     * Non-static inner class, so each entry holds a reference to its RespAd and needs one to be
     * created in code. With serialVersionUID fixed at 1L, fields added later and missing from an
     * older stream read as null or 0, because field initializers do not run on deserialization.
     */
    public class AdMsg implements Serializable{
        private static final long serialVersionUID = 1L;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsnew() {
            return isnew;
        }

        public void setIsnew(int isnew) {
            this.isnew = isnew;
        }

        public int getIshot() {
            return ishot;
        }

        public void setIshot(int ishot) {
            this.ishot = ishot;
        }

        public String getToApp() {
            return toApp;
        }

        public void setToApp(String toApp) {
            this.toApp = toApp;
        }

        public int getNeedAmout() {
            return needAmout;
        }

        public void setNeedAmout(int needAmout) {
            this.needAmout = needAmout;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        private int id;
        private int isnew;
        private int ishot;
        /**
         * isnew, ishot and needAmout are ints that start at 0; the setters store any value.
         */
        private int needAmout;
        private String toApp = "";
        private String url = "";
        private String title = "";
        private String remark = "";
        private String picUrl = "";
        /**
         * Starts at -1 rather than the int default 0, so a caller can tell an unset value from 0.
         * On Java deserialization initializers do not run, so it reads as whatever was written, or
         * 0 if absent.
         */
        private int selectPos = -1;//内部使用
        private String selectTime = "";//内部使用
        /**
         * code starts as "", like the other String fields, so getters return empty text until set.
         */
        private String code = "";

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }



        public int getSelectPos() {
            return selectPos;
        }
        public void setSelectPos(int selectPos) {
            this.selectPos = selectPos;
        }
        public String getSelectTime() {
            return selectTime;
        }

        public void setSelectTime(String selectTime) {
            this.selectTime = selectTime;
        }
    }
}
