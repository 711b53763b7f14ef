/*
 * Wraps a list of RECORDSBean records, each holding three private string fields (yearid, yearname,
 * yearweight) that start as null. The list is null until setRECORDS is called.
 */
package com.galbetia.wnl.model.resp.chengu;

import java.io.Serializable;
import java.util.List;

public class YearwBean implements Serializable {

    private List<RECORDSBean> RECORDS;

    public List<RECORDSBean> getRECORDS() {
        return RECORDS;
    }

    public void setRECORDS(List<RECORDSBean> RECORDS) {
        this.RECORDS = RECORDS;
    }

    public static class RECORDSBean implements Serializable {
        private String yearid;
        private String  yearname;
        private String  yearweight;
    }
}
