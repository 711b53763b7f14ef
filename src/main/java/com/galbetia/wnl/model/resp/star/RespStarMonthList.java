/*
 * Wraps an ArrayList of RespStarMonth objects in the field data, which stays null until setData is
 * called.
 */
package com.galbetia.wnl.model.resp.star;

import java.io.Serializable;
import java.util.ArrayList;

public class RespStarMonthList implements Serializable {
    private ArrayList<RespStarMonth> data;

    public ArrayList<RespStarMonth> getData() {
        return data;
    }

    public void setData(ArrayList<RespStarMonth> data) {
        this.data = data;
    }
}
