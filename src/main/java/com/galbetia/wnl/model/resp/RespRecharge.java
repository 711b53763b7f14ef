/*
 * Carries a response whose dataList holds Recharge records: int amounts (points, givepoints,
 * activitypoints, price), an int activity and id, and three text fields. Recharge is an inner
 * class tied to an enclosing RespRecharge.
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

public class RespRecharge extends BaseRespBean {
	private static final long serialVersionUID = 1L;
	private ArrayList<Recharge> dataList;

	public ArrayList<Recharge> getDataList() {
		return dataList;
	}

	public void setDataList(ArrayList<Recharge> dataList) {
		this.dataList = dataList;
	}
	
	public class Recharge implements Serializable{
		
		private static final long serialVersionUID = 1L;
		
		/**
		 * All int fields start at 0 and the String fields at "", so an unset record reads as zeros
		 * and empty text. Nothing here relates price to the point counts.
		 */
		private int activity;
		private int activitypoints;
		private String activityremark = "";
		private int givepoints;
		private int id;
		private int points;
		/**
		 * An int cannot hold a fraction, so a fractional price cannot be stored here as is and
		 * must arrive as a whole number.
		 */
		private int price;
		private String remark = "";
		private String title = "";
		
		public int getActivity() {
			return activity;
		}

		public int getActivitypoints() {
			return activitypoints;
		}

		public String getActivityremark() {
			return activityremark;
		}

		public int getGivepoints() {
			return givepoints;
		}

		public int getId() {
			return id;
		}

		public int getPoints() {
			return points;
		}
		
		public int getPrice() {
			return price;
		}
		
		public String getRemark() {
			return remark;
		}
		
		public String getTitle() {
			return title;
		}
		
		public void setActivity(int activity) {
			this.activity = activity;
		}
		
		public void setActivitypoints(int activitypoints) {
			this.activitypoints = activitypoints;
		}
		
		public void setActivityremark(String activityremark) {
			this.activityremark = activityremark;
		}

		public void setGivepoints(int givepoints) {
			this.givepoints = givepoints;
		}
		
		public void setId(int id) {
			this.id = id;
		}
		
		public void setPoints(int points) {
			this.points = points;
		}
		
		public void setPrice(int price) {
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
