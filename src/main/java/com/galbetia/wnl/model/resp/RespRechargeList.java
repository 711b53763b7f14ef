/*
 * Carries a response whose dataList holds RechargeList records, each with an id, operateTime,
 * orderno, points, price and channel. Going by the code, a RechargeList is a single record, and
 * the list is the outer dataList.
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

public class RespRechargeList extends BaseRespBean {
	private static final long serialVersionUID = 1L;
	
	private ArrayList<RechargeList> dataList;
	
	public ArrayList<RechargeList> getDataList() {
		return dataList;
	}
	
	public void setDataList(ArrayList<RechargeList> dataList) {
		this.dataList = dataList;
	}
	
	public class RechargeList implements Serializable{

		private static final long serialVersionUID = 1L;

		/**
		 * The int fields default to 0 and the String fields to "". operateTime is stored as text
		 * and is not parsed into a date here.
		 */
		private int id;
		private String operateTime = "";
		private String orderno= "";
		private int points;
		private int price;
		private String channel= "";

		public int getId() {
			return id;
		}
		
		public String getOperateTime() {
			return operateTime;
		}
		
		public String getOrderno() {
			return orderno;
		}
		
		public int getPoints() {
			return points;
		}
		
		public int getPrice() {
			return price;
		}
		
		public String getChannel() {
			return channel;
		}
		
		
		public void setId(int id) {
			this.id = id;
		}
		
		public void setOperateTime(String operateTime) {
			this.operateTime = operateTime;
		}
		
		public void setOrderno(String orderno) {
			this.orderno = orderno;
		}
		
		public void setPoints(int points) {
			this.points = points;
		}
		
		public void setPrice(int price) {
			this.price = price;
		}
		
		public void setChannel(String channel) {
			this.channel = channel;
		}
		

		
	}
}
