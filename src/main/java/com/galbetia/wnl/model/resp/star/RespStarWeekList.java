/*
 * Wraps an ArrayList of RespStarWeek objects in the field data, which is left null until setData
 * is called.
 */
package com.galbetia.wnl.model.resp.star;

import java.io.Serializable;
import java.util.ArrayList;

public class RespStarWeekList implements Serializable{
    private ArrayList<RespStarWeek> data;

    public ArrayList<RespStarWeek> getData() {
        return data;
    }

    public void setData(ArrayList<RespStarWeek> data) {
        this.data = data;
    }
}
