/*
 * Wraps a list of WxType entries in a response that extends BaseRespBean. Each entry mixes String
 * fields with three int fields, and all values move only through getters and setters.
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

public class RespWxType extends BaseRespBean{
	
	private static final long serialVersionUID = 1L;

	/**
	 * Null until setDataList runs, and getDataList returns the held list itself.
	 */
	private ArrayList<WxType> dataList;

	public ArrayList<WxType> getDataList() {
		return dataList;
	}

	public void setDataList(ArrayList<WxType> dataList) {
		this.dataList = dataList;
	}
	
	/**
	 * Non-static inner class, so creating one needs an enclosing RespWxType, as in resp.new
	 * WxType().
	 */
	public class WxType implements Serializable{
		private static final long serialVersionUID = 1L;
		/**
		 * The only field with no initializer, so it is null until setId runs, while the other
		 * Strings start as "".
		 */
		private String Id;
		private String title = "";
		private String title_en = "";
		private String dissex = "";
		private String sort = "";
		private String type = "";
		/**
		 * isshow is held as a String while ishot, isnew and isfree are ints, so they must be read
		 * and compared in different ways.
		 */
		private String isshow = "";
		private int ishot;
		private int isnew;
		private String link = "";
		/**
		 * Starts at 1, while ishot and isnew start at the int default of 0. An entry built without
		 * calling setIsfree therefore reads 1 here.
		 */
		private int isfree = 1;
		private String remark = "";
		private String url = "";
		public String getDissex() {
			return dissex;
		}
		public String getId() {
			return Id;
		}
		public int getIsfree() {
			return isfree;
		}
		public int getIshot() {
			return ishot;
		}
		public int getIsnew() {
			return isnew;
		}
		public String getIsshow() {
			return isshow;
		}
		public String getLink() {
			return link;
		}
		public String getRemark() {
			return remark;
		}
		public String getSort() {
			return sort;
		}
		public String getTitle() {
			return title;
		}
		public String getTitle_en() {
			return title_en;
		}
		public String getType() {
			return type;
		}
		public String getUrl() {
			return url;
		}
		public void setDissex(String dissex) {
			this.dissex = dissex;
		}
		public void setId(String id) {
			Id = id;
		}
		public void setIsfree(int isfree) {
			this.isfree = isfree;
		}
		public void setIshot(int ishot) {
			this.ishot = ishot;
		}
		public void setIsnew(int isnew) {
			this.isnew = isnew;
		}
		public void setIsshow(String isshow) {
			this.isshow = isshow;
		}
		public void setLink(String link) {
			this.link = link;
		}
		public void setRemark(String remark) {
			this.remark = remark;
		}
		public void setSort(String sort) {
			this.sort = sort;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public void setTitle_en(String title_en) {
			this.title_en = title_en;
		}
		public void setType(String type) {
			this.type = type;
		}
		public void setUrl(String url) {
			this.url = url;
		}
	}
}
