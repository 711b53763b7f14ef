/*
 * Carries a response whose dataList holds Sign entries, each with a signCount and a _list of
 * SignInfo records giving a year, month, day, id, uid and operateTime. Sign and SignInfo are both
 * inner classes of RespSign. A SignInfo is therefore not nested in Sign, but it still needs a
 * RespSign instance to be created.
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

public class RespSign extends BaseRespBean {
	
	private static final long serialVersionUID = 1L;

	private ArrayList<Sign> dataList;

	public ArrayList<Sign> getDataList() {
		return dataList;
	}

	public void setDataList(ArrayList<Sign> dataList) {
		this.dataList = dataList;
	}



	/**
	 * Unlike SignInfo, Sign declares no serialVersionUID, so its serialized form depends on a
	 * JVM-computed value that changes when its members change.
	 */
	public class Sign implements Serializable{
		private int signCount;
		/**
		 * Null until set_list is called. signCount is stored separately, and nothing here keeps it
		 * equal to this list's size.
		 */
		private ArrayList<SignInfo> _list;
		public int getSignCount() {
			return signCount;
		}
		
		public ArrayList<SignInfo> get_list() {
			return _list;
		}
		
		
		public void setSignCount(int signCount) {
			this.signCount = signCount;
		}
		
		public void set_list(ArrayList<SignInfo> list) {
			this._list = list;
		}
	}
	
	public class SignInfo implements Serializable{

		private static final long serialVersionUID = 1L;
		/**
		 * The date parts are separate ints defaulting to 0 and are not checked for range.
		 */
		private int day;
		private int id;
		
		private int month;		 
		private String operateTime;		 
		private int uid;		 
		private int year;

		public int getDay() {
			return day;
		}
		
		public int getId() {
			return id;
		}
		
		public int getMonth() {
			return month;
		}
		
		public String getOperateTime() {
			return operateTime;
		}
		
		public int getUid() {
			return uid;
		}
		
		public int getYear() {
			return year;
		}
		
		public void setDay(int day) {
			this.day = day;
		}
		
		public void setId(int id) {
			this.id = id;
		}
		
		public void setMonth(int month) {
			this.month = month;
		}
		
		public void setOperateTime(String operateTime) {
			this.operateTime = operateTime;
		}
		
		public void setUid(int uid) {
			this.uid = uid;
		}
		
		public void setYear(int year) {
			this.year = year;
		}

		
	}
}
