package com.galbetia.wnl.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The latest readings made by all users (GetAllRecode), shown as a scrolling "who just did what"
 * ticker on the bazi entry page. {@link #getAllrowsNum()} is the total number of readings.
 */
public class RespGetAllRecode extends BaseRespBean {

    private static final long serialVersionUID = 1L;
    private ArrayList<Recode> dataList;

    public ArrayList<Recode> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<Recode> dataList) {
        this.dataList = dataList;
    }

    /** One reading: who (name, sex, area), which reading (type) and when (operateTime). */
    public static class Recode implements Serializable {
        private static final long serialVersionUID = 1L;

        private String name = "";
        private String sex = "";
        private String area = "";
        /** The reading's name, e.g. 八字精批. */
        private String type = "";
        /** yyyy-MM-dd HH:mm. */
        private String operateTime = "";

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getOperateTime() {
            return operateTime;
        }

        public void setOperateTime(String operateTime) {
            this.operateTime = operateTime;
        }
    }
}
