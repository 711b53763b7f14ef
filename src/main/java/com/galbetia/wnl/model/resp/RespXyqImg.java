/*
 * Holds a list of image entries, each only a picture URL string that defaults to empty. The list
 * itself stays null until setDataList is called.
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

public class RespXyqImg extends BaseRespBean {
    public class XyqImg implements Serializable{
        private String picUrl = "";

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }

    private ArrayList<XyqImg> dataList;

    public ArrayList<XyqImg> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<XyqImg> dataList) {
        this.dataList = dataList;
    }
}
