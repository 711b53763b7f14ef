/*
 * Wraps a list of goods entries in a response bean that extends BaseRespBean. Each entry carries
 * an id, a logo, a remark, a points count, a selection flag, a title and a code, read and written
 * through plain getters and setters that do no validation.
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

public class RespXsGoods extends BaseRespBean {

    /**
     * A non-static inner class, so creating an entry needs an enclosing RespXsGoods instance. The
     * string fields start as empty strings, so their getters return "" rather than null unless a
     * setter is handed null.
     */
    public class XsGoods implements Serializable{
        private static final long serialVersionUID = 1L;
        private int id;

        private String logo = "";

        private String remark = "";

        private int points;

        private boolean select;

        private String title = "";
        private String g_code = "";

        public String getG_code() {
            return g_code;
        }

        public int getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public int getPoints() {
            return points;
        }

        public String getRemark() {
            return remark;
        }

        public String getTitle() {
            return title;
        }

        public boolean isSelect() {
            return select;
        }

        public void setG_code(String g_code) {
            this.g_code = g_code;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }


    private static final long serialVersionUID = 1L;
    /**
     * Has no initialiser, so getDataList returns null until setDataList has been called; callers
     * must check before iterating.
     */
    private ArrayList<XsGoods> dataList;

    public ArrayList<XsGoods> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<XsGoods> dataList) {
        this.dataList = dataList;
    }
}
