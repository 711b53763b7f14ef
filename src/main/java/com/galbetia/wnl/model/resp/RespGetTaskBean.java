/*
 * Holds a task reply as a list of Task entries under a class that extends BaseRespBean. Each Task
 * is a flat set of twelve int counters and flags, with a date split into separate year, month and
 * day fields, all starting at 0. Task is a non-static inner class, so it can only be built through
 * an enclosing RespGetTaskBean and carries that reference, which Java serialization writes along
 * with the entry.
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 获取任务返回数据
 */
public class RespGetTaskBean extends BaseRespBean{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Null until setDataList runs, so code that iterates it must check for null first.
	 */
	private ArrayList<Task> dataList;

	public ArrayList<Task> getDataList() {
		return dataList;
	}

	public void setDataList(ArrayList<Task> dataList) {
		this.dataList = dataList;
	}
	
	public class Task implements Serializable{
		private static final long serialVersionUID = 1L;
		
		private int comment;
		/**
		 * The date lives in three separate ints, so any part that was never set reads as 0; with
		 * only year and day set, getMonth returns 0.
		 */
		private int day;
		private int headPath_state;
		private int month;
		private int phone_state;
		private int praise;
		private int share;
		private int uid;
		private int wishing;
		private int year;
		private int yyq_add;
		private int yyq_comment;
		
		public int getComment() {
			return comment;
		}
		public int getDay() {
			return day;
		}
		public int getHeadPath_state() {
			return headPath_state;
		}
		public int getMonth() {
			return month;
		}
		public int getPhone_state() {
			return phone_state;
		}
		public int getPraise() {
			return praise;
		}
		public int getShare() {
			return share;
		}
		public int getUid() {
			return uid;
		}
		public int getWishing() {
			return wishing;
		}
		public int getYear() {
			return year;
		}
		public int getYyq_add() {
			return yyq_add;
		}
		public int getYyq_comment() {
			return yyq_comment;
		}
		public void setComment(int comment) {
			this.comment = comment;
		}
		public void setDay(int day) {
			this.day = day;
		}
		public void setHeadPath_state(int headPath_state) {
			this.headPath_state = headPath_state;
		}
		public void setMonth(int month) {
			this.month = month;
		}
		public void setPhone_state(int phone_state) {
			this.phone_state = phone_state;
		}
		public void setPraise(int praise) {
			this.praise = praise;
		}
		public void setShare(int share) {
			this.share = share;
		}
		public void setUid(int uid) {
			this.uid = uid;
		}
		public void setWishing(int wishing) {
			this.wishing = wishing;
		}
		public void setYear(int year) {
			this.year = year;
		}
		public void setYyq_add(int yyq_add) {
			this.yyq_add = yyq_add;
		}
		public void setYyq_comment(int yyq_comment) {
			this.yyq_comment = yyq_comment;
		}
	}
}
