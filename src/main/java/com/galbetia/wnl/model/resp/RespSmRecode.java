/*
 * Extends BaseRespBean with dataList, a list of SmRecode records, each holding a name, sex,
 * birthday string and operateTime. SmRecode is a non-static inner class, so each record needs an
 * enclosing RespSmRecode instance. Its getBirthdayG derives a separator-joined form of birthday on
 * every call instead of reading the stored birthdayG field.
 */
package com.galbetia.wnl.model.resp;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 排盘记录
 */
public class RespSmRecode extends BaseRespBean {

	private static final long serialVersionUID = 1L;
	private ArrayList<SmRecode> dataList;// 数据

	public ArrayList<SmRecode> getDataList() {
		return dataList;
	}

	public void setDataList(ArrayList<SmRecode> dataList) {
		this.dataList = dataList;
	}

	// 结构
	public class SmRecode implements Serializable {

		private static final long serialVersionUID = 1L;

		private String id;
		private String name = "";// 姓名
		private String isf = "";// 是否闰月
		private String sex = "";// 性别 男女
		private String birthday = "";// 时间
		private String birthdayG = "";// 时间
		private String operateTime = "";// 排盘时间
		/**
		 * Null by default, unlike the fields above it, so readers of sortLetters must allow null.
		 */
		private String sortLetters;// 这个用于查找的字母

		public String getBirthday() {
			return birthday;
		}

		// 将生日中的年月日点时分替换为分隔符&
		public String getBirthdayG() {
			// Each character in the class is replaced on its own, so "A年B月C日D点E分" becomes
			// "A&B&C&D&E&", with a trailing &; a null or empty birthday yields "" through
			// TextUtils.isEmpty.
			return TextUtils.isEmpty(birthday) ? "" : birthday.replaceAll("[年月日点时分]", "&");
		}

		public String getId() {
			return id;
		}

		public String getIsf() {
			return isf;
		}

		public String getName() {
			return name;
		}

		public String getOperateTime() {
			return operateTime;
		}

		public String getSex() {
			return sex;
		}

		public String getSortLetters() {
			return sortLetters;
		}

		public void setBirthday(String birthday) {
			this.birthday = birthday;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setIsf(String isf) {
			this.isf = isf;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setOperateTime(String operateTime) {
			this.operateTime = operateTime;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public void setSortLetters(String sortLetters) {
			this.sortLetters = sortLetters;
		}

	}

}
