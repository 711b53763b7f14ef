/*
 * Groups LeftCate entries into eight separately held lists, each read and replaced as a whole
 * through its own getter and setter pair. Each LeftCate is an inner instance, so it can only be
 * created through an existing LeftCateBean and keeps a reference to it. Serializing the outer bean
 * writes all eight lists and their entries.
 */
package com.galbetia.wnl.model;

import java.io.Serializable;
import java.util.ArrayList;

public class LeftCateBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * All eight lists start null, so callers must null-check any list that was never set. A setter
     * stores the caller's list itself, so later changes to that list show through the matching
     * getter.
     */
    private ArrayList<LeftCate> cateList1;
    private ArrayList<LeftCate> cateList2;
    private ArrayList<LeftCate> cateList3;
    private ArrayList<LeftCate> cateList4;
    private ArrayList<LeftCate> cateList5;
    private ArrayList<LeftCate> cateList6;
    private ArrayList<LeftCate> cateList7;
    private ArrayList<LeftCate> cateList8;

    public ArrayList<LeftCate> getCateList1() {
        return cateList1;
    }

    public ArrayList<LeftCate> getCateList2() {
        return cateList2;
    }

    public ArrayList<LeftCate> getCateList3() {
        return cateList3;
    }

    public ArrayList<LeftCate> getCateList4() {
        return cateList4;
    }

    public ArrayList<LeftCate> getCateList5() {
        return cateList5;
    }

    public ArrayList<LeftCate> getCateList6() {
        return cateList6;
    }

    public ArrayList<LeftCate> getCateList7() {
        return cateList7;
    }

    public ArrayList<LeftCate> getCateList8() {
        return cateList8;
    }

    public void setCateList1(ArrayList<LeftCate> cateList1) {
        this.cateList1 = cateList1;
    }

    public void setCateList2(ArrayList<LeftCate> cateList2) {
        this.cateList2 = cateList2;
    }

    public void setCateList3(ArrayList<LeftCate> cateList3) {
        this.cateList3 = cateList3;
    }

    public void setCateList4(ArrayList<LeftCate> cateList4) {
        this.cateList4 = cateList4;
    }

    public void setCateList5(ArrayList<LeftCate> cateList5) {
        this.cateList5 = cateList5;
    }

    public void setCateList6(ArrayList<LeftCate> cateList6) {
        this.cateList6 = cateList6;
    }

    public void setCateList7(ArrayList<LeftCate> cateList7) {
        this.cateList7 = cateList7;
    }

    public void setCateList8(ArrayList<LeftCate> cateList8) {
        this.cateList8 = cateList8;
    }

    /**
     * Declared without static, so a new entry is built as outerBean.new LeftCate() and carries a
     * hidden reference to that bean. Serializing a single entry therefore also writes the
     * enclosing bean with all its lists.
     */
    public class LeftCate implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * The four text fields start as empty strings, so getters return non-null values unless a
         * setter is given null.
         */
        private String name = "";
        private String icon = "";
        private String link = "";
        private String remark = "";
        /**
         * isfree starts at 1 while isnew and ishot default to 0. The setters accept any int with
         * no range check.
         */
        private int isfree = 1;
        private int isnew;
        private int ishot;

        public String getIcon() {
            return icon;
        }

        public int getIsfree() {
            return isfree;
        }

        public int getIshot() {
            return ishot;
        }

        public int getIsnew() {
            return isnew;
        }

        public String getLink() {
            return link;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIsfree(int isfree) {
            this.isfree = isfree;
        }

        public void setIshot(int ishot) {
            this.ishot = ishot;
        }

        public void setIsnew(int isnew) {
            this.isnew = isnew;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
