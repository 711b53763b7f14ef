/*
 * Wraps a list of RespStarYear under data, which stays null until setData runs; getData returns
 * the stored list itself, so edits to that list show through.
 */
package com.galbetia.wnl.model.resp.star;

import java.io.Serializable;
import java.util.ArrayList;

public class RespStarYearList implements Serializable {

    private ArrayList<RespStarYear> data;

    public ArrayList<RespStarYear> getData() {
        return data;
    }

    public void setData(ArrayList<RespStarYear> data) {
        this.data = data;
    }
}
