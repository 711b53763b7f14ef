/*
 * Carries the status and paging fields shared by the response classes in this package, which
 * extend it and add their own list. It is a plain serializable value object: every getter returns
 * the stored field and every setter replaces it, with no checks.
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;

/**
 * No serialVersionUID is declared here while the shown subclasses declare 1L, so this class's
 * serialized identity is computed by the JVM and changes whenever its members change.
 */
public class BaseRespBean implements Serializable {
    /**
     * The int fields start at 0 and the boolean fields at false, so an unset value cannot be told
     * apart from a real 0 or false.
     */
    private int ret;
    /**
     * msg and serviceid start as "", so they read as empty text rather than null when never set.
     */
    private String msg = "";
    private int businessCode;
    private String serviceid = "";
    private int pageCount;
    private int allrowsNum;
    private int rowsNum;
    private int versionCode;
    private boolean Ponit_add;
    private boolean result;


    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public int getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(int businessCode) {
        this.businessCode = businessCode;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getAllrowsNum() {
        return allrowsNum;
    }

    public void setAllrowsNum(int allrowsNum) {
        this.allrowsNum = allrowsNum;
    }

    public int getRowsNum() {
        return rowsNum;
    }

    public void setRowsNum(int rowsNum) {
        this.rowsNum = rowsNum;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public String getServiceid() {
        return serviceid;
    }

    public void setServiceid(String serviceid) {
        this.serviceid = serviceid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    /**
     * The getter uses the is prefix for a boolean, and the field keeps its capitalised name as
     * declared.
     */
    public boolean isPonit_add() {
        return Ponit_add;
    }

    public void setPonit_add(boolean ponit_add) {
        Ponit_add = ponit_add;
    }
}
