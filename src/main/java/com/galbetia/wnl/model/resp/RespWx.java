/*
 * Wraps a list of Wx records in a response that extends BaseRespBean. Each record holds only
 * String fields, and the data passes only through getters and setters.
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

public class RespWx extends BaseRespBean{
	
	private static final long serialVersionUID = 1L;

	/**
	 * Null until setDataList is called, and the getter returns this list itself.
	 */
	private ArrayList<Wx> dataList;

	public ArrayList<Wx> getDataList() {
		return dataList;
	}

	public void setDataList(ArrayList<Wx> dataList) {
		this.dataList = dataList;
	}
	
	/**
	 * Inner class, so an instance is built through an enclosing RespWx and keeps a reference to
	 * it.
	 */
	public class Wx implements Serializable{
		private static final long serialVersionUID = 1L;
		/**
		 * Id is the only field without an initializer, so it reads as null until set, while every
		 * other field here starts as "". setId assigns it without this. because the parameter name
		 * differs in case.
		 */
		private String Id;
		private String wx = "";
		private String type = "";
		private String title = "";
		private String diswx = "";
		private String dissex = "";
		private String contentAll= "";
		private String contentM = "";
		private String contentF= "";
		private String pageurl= "";
		public String getContentAll() {
			return contentAll;
		}
		public String getContentF() {
			return contentF;
		}
		public String getContentM() {
			return contentM;
		}
		public String getDissex() {
			return dissex;
		}
		public String getDiswx() {
			return diswx;
		}
		public String getId() {
			return Id;
		}
		public String getPageurl() {
			return pageurl;
		}
		public String getTitle() {
			return title;
		}
		public String getType() {
			return type;
		}
		public String getWx() {
			return wx;
		}
		public void setContentAll(String contentAll) {
			this.contentAll = contentAll;
		}
		public void setContentF(String contentF) {
			this.contentF = contentF;
		}
		public void setContentM(String contentM) {
			this.contentM = contentM;
		}
		public void setDissex(String dissex) {
			this.dissex = dissex;
		}
		public void setDiswx(String diswx) {
			this.diswx = diswx;
		}
		public void setId(String id) {
			Id = id;
		}
		public void setPageurl(String pageurl) {
			this.pageurl = pageurl;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public void setType(String type) {
			this.type = type;
		}
		public void setWx(String wx) {
			this.wx = wx;
		}
	}
}
