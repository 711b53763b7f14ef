/*
 * Carries a response status from BaseRespBean plus a list of Dream entries, each holding a title,
 * several text sections and a count. It is a serializable value object with only getters and
 * setters.
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

public class RespDream extends BaseRespBean {
    private static final long serialVersionUID = 1L;
    /**
     * Null until setDataList is called; the setter keeps the caller's list.
     */
    private ArrayList<Dream> dataList;

    public ArrayList<Dream> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<Dream> dataList) {
        this.dataList = dataList;
    }

    /**
     * Unlike the outer class, this inner class declares no serialVersionUID, so the JVM computes
     * one from its members. Being non-static, each entry needs an enclosing RespDream to be
     * created and carries it when serialized.
     */
    public class Dream implements Serializable{
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent_1() {
            return content_1;
        }

        public void setContent_1(String content_1) {
            this.content_1 = content_1;
        }

        public String getContent_zy() {
            return content_zy;
        }

        public void setContent_zy(String content_zy) {
            this.content_zy = content_zy;
        }

        public String getContent_xl() {
            return content_xl;
        }

        public void setContent_xl(String content_xl) {
            this.content_xl = content_xl;
        }

        public String getContent_al() {
            return content_al;
        }

        public void setContent_al(String content_al) {
            this.content_al = content_al;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        private String title = "";
        private String content_1="";
        private String content_zy="";
        private String content_xl="";
        private String content_al="";
        /**
         * count starts at 0 and is stored as given; it is not derived from the text fields.
         */
        private int count;
    }
}
