/*
 * Wraps an ArrayList of RespStarDay objects in the field data, which is null until setData is
 * called.
 */
package com.galbetia.wnl.model.resp.star;

import java.io.Serializable;
import java.util.ArrayList;

public class RespStarDayList implements Serializable{
    private ArrayList<RespStarDay> data;

    public ArrayList<RespStarDay> getData() {
        return data;
    }

    public void setData(ArrayList<RespStarDay> data) {
        this.data = data;
    }
}
