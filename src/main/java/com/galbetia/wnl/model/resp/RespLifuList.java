/*
 * Holds a list of Lifu entries, each with int id and isBuy plus title, remark, picUrl and price as
 * Strings. The ints default to 0 and the strings to "", and Lifu is an inner class bound to an
 * enclosing RespLifuList.
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

public class RespLifuList extends BaseRespBean{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Null until setDataList runs.
	 */
	private ArrayList<Lifu> dataList;

	public ArrayList<Lifu> getDataList() {
		return dataList;
	}

	public void setDataList(ArrayList<Lifu> dataList) {
		this.dataList = dataList;
	}
	
	/**
	 * Lifu declares no serialVersionUID, unlike the other entry classes here, so Java
	 * serialization computes one from the class structure and any change to its members changes
	 * that value.
	 */
	public class Lifu implements Serializable{
		private int id;
		private int isBuy;
		
		private String title = "";
		private String remark = "";
		private String picUrl = "";
		/**
		 * price is text, so no number parsing or formatting happens in this bean.
		 */
		private String price = "";
		
		public int getId() {
			return id;
		}
		public int getIsBuy() {
			return isBuy;
		}
		public String getPicUrl() {
			return picUrl;
		}
		public String getPrice() {
			return price;
		}
		public String getRemark() {
			return remark;
		}
		public String getTitle() {
			return title;
		}
		public void setId(int id) {
			this.id = id;
		}
		public void setIsBuy(int isBuy) {
			this.isBuy = isBuy;
		}
		public void setPicUrl(String picUrl) {
			this.picUrl = picUrl;
		}
		public void setPrice(String price) {
			this.price = price;
		}
		public void setRemark(String remark) {
			this.remark = remark;
		}
		public void setTitle(String title) {
			this.title = title;
		}
	}
}
