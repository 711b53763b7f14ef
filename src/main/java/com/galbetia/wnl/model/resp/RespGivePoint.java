/*
 * Models the reply to a point transfer as a list of GivePoint entries, each with three int amounts
 * that default to 0. Entries are inner-class instances tied to an enclosing RespGivePoint.
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 赠送积分返回数据
 */
public class RespGivePoint extends BaseRespBean{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Left null until set; setDataList stores the list passed in rather than a copy.
	 */
	private ArrayList<GivePoint> dataList;

	public ArrayList<GivePoint> getDataList() {
		return dataList;
	}

	public void setDataList(ArrayList<GivePoint> dataList) {
		this.dataList = dataList;
	}
	
	public class GivePoint implements Serializable{
		private static final long serialVersionUID = 1L;
		
		private int givePoint;
		private int remainPoint;
		private int xspoint;
		
		public int getGivePoint() {
			return givePoint;
		}
		public int getRemainPoint() {
			return remainPoint;
		}
		public int getXspoint() {
			return xspoint;
		}
		public void setGivePoint(int givePoint) {
			this.givePoint = givePoint;
		}
		public void setRemainPoint(int remainPoint) {
			this.remainPoint = remainPoint;
		}
		public void setXspoint(int xspoint) {
			this.xspoint = xspoint;
		}
	}
}
