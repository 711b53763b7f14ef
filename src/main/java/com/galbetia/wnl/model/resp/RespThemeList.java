/*
 * Extends BaseRespBean with dataList, a list of Theme entries for voting or activity themes, each
 * with open and close times, a point cost and a participant count. Theme is a non-static inner
 * class, so instances exist only through an enclosing RespThemeList. Theme leaves every string
 * field except tcode null by default, so display code must handle null text.
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 主题列表
 */
public class RespThemeList extends BaseRespBean {

	private static final long serialVersionUID = 1L;
	private ArrayList<Theme> dataList;// 数据

	public ArrayList<Theme> getDataList() {
		return dataList;
	}

	public void setDataList(ArrayList<Theme> dataList) {
		this.dataList = dataList;
	}

	// 结构
	public class Theme implements Serializable {

		private static final long serialVersionUID = 1L;

		private int id;// 内部Id
		private String picUrl;// 图片
		private String title;// 标题
		private String remark;// 说明
		private String rule;// 规则
		private String result;// 结果
		/**
		 * count and points are ints, so an absent value reads as 0 rather than null.
		 */
		private int count;// 总人数
		private int points;// 积分
		/**
		 * openTime and closeTime are kept as raw strings; no parsing or ordering check happens
		 * here, so any comparison of the two is left to callers.
		 */
		private String openTime;// 开始时间
		private String closeTime;// 投票结束时间
		/**
		 * An int flag rather than a boolean; a missing value reads as 0.
		 */
		private int isneedpoint;// 是否需要积分
		/**
		 * The only string field given a default, so getTcode returns "" while the other string
		 * getters may return null.
		 */
		private String tcode = "";// 活动编码
		private String icon;// 图标

		public String getCloseTime() {
			return closeTime;
		}

		public int getCount() {
			return count;
		}

		public String getIcon() {
			return icon;
		}

		public int getId() {
			return id;
		}

		public int getIsneedpoint() {
			return isneedpoint;
		}

		public String getOpenTime() {
			return openTime;
		}

		public String getPicUrl() {
			return picUrl;
		}

		public int getPoints() {
			return points;
		}

		public String getRemark() {
			return remark;
		}

		public String getResult() {
			return result;
		}

		public String getRule() {
			return rule;
		}

		public String getTcode() {
			return tcode;
		}

		public String getTitle() {
			return title;
		}

		public void setCloseTime(String closeTime) {
			this.closeTime = closeTime;
		}

		public void setCount(int count) {
			this.count = count;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setIsneedpoint(int isneedpoint) {
			this.isneedpoint = isneedpoint;
		}

		public void setOpenTime(String openTime) {
			this.openTime = openTime;
		}

		public void setPicUrl(String picUrl) {
			this.picUrl = picUrl;
		}

		public void setPoints(int points) {
			this.points = points;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public void setResult(String result) {
			this.result = result;
		}

		public void setRule(String rule) {
			this.rule = rule;
		}

		public void setTcode(String tcode) {
			this.tcode = tcode;
		}

		public void setTitle(String title) {
			this.title = title;
		}

	}

}
