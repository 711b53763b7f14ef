/*
 * Extends BaseRespBean with dataList, a list of SignList user records returned by a constellation
 * search. SignList is a non-static inner class, so each record is tied to an enclosing
 * RespSignList instance and is built with outer.new SignList(). Most string fields start as empty
 * strings, so their getters return "" rather than null until something else is stored.
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 星座搜索列表
 */
public class RespSignList extends BaseRespBean {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until setDataList is called; callers must check for null before iterating.
	 */
	private ArrayList<SignList> dataList;// 数据

	public ArrayList<SignList> getDataList() {
		return dataList;
	}

	public void setDataList(ArrayList<SignList> dataList) {
		this.dataList = dataList;
	}

	// 结构
	public class SignList implements Serializable {

		private static final long serialVersionUID = 1L;

		private int id;// 内部Id
		private String nickName = "";// 昵称
		private String sex = "";// 男或女
		/**
		 * buyMonth, isPayTime and isPay have getters but no setters in this class, so they keep
		 * their defaults (0, null, 0) unless filled some other way.
		 */
		private int buyMonth;// 购买月数
		private String signCount = "";// 用户类型描述（手机用户）
		private String signature = "";// 个性签名
		private String headPath = "";// 头像url
		private String isPayTime;// （结束时间）
		private int isPay;// 是否vip
		private String star = "";// 星座
		private String birthday = "";// 生日

		public String getBirthday() {
			return birthday;
		}

		public int getBuyMonth() {
			return buyMonth;
		}

		public String getHeadPath() {
			return headPath;
		}

		public int getId() {
			return id;
		}

		public int getIsPay() {
			return isPay;
		}

		public String getIsPayTime() {
			return isPayTime;
		}

		public String getNickName() {
			return nickName;
		}

		public String getSex() {
			return sex;
		}

		public String getSignCount() {
			return signCount;
		}

		public String getSignature() {
			return signature;
		}

		public String getStar() {
			return star;
		}

		public void setBirthday(String birthday) {
			this.birthday = birthday;
		}

		public void setHeadPath(String headPath) {
			this.headPath = headPath;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setNickName(String nickName) {
			this.nickName = nickName;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public void setSignCount(String signCount) {
			this.signCount = signCount;
		}

		public void setSignature(String signature) {
			this.signature = signature;
		}

		public void setStar(String star) {
			this.star = star;
		}

	}

}
