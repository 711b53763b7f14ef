/*
 * Carries a response status from BaseRespBean plus a list of EventBean records and two String
 * fields; all are stored as given, and only the list starts as null.
 */
package com.galbetia.wnl.model.resp;

import java.util.ArrayList;

public class RespEventBean extends BaseRespBean {
  private static final long serialVersionUID = 1L;
  private ArrayList<EventBean> dataList;
  private String nowTime = "";
  private String EventUrl = "";

  public String getEventUrl() {
      return EventUrl;
  }



  public void setEventUrl(String eventUrl) {
      EventUrl = eventUrl;
  }



  public String getNowTime() {
      return nowTime;
  }



  public void setNowTime(String nowTime) {
      this.nowTime = nowTime;
  }



  public ArrayList<EventBean> getDataList() {
      return dataList;
  }



  public void setDataList(ArrayList<EventBean> dataList) {
      this.dataList = dataList;
  }






}
