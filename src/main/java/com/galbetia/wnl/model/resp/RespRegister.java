/*
 * Carries a response whose dataList holds RegisterBean records with account fields: ids, counters
 * and flags as ints, and loginName and password as Strings defaulting to "". Neither class
 * declares a serialVersionUID, so the JVM computes one from the class shape, and any change to
 * members alters it.
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

public class RespRegister extends BaseRespBean {
	private ArrayList<RegisterBean> dataList;
	
	public ArrayList<RegisterBean> getDataList() {
		return dataList;
	}

	public void setDataList(ArrayList<RegisterBean> dataList) {
		this.dataList = dataList;
	}

	/**
	 * As an inner class, each RegisterBean keeps a reference to its enclosing RespRegister, and
	 * serializing it writes that object too.
	 */
	public class RegisterBean implements Serializable{
		private int goldCoin;
		private int id;
		private String loginName = "";
		private int nickIsEdit;
		private String password = "";
		private int registerSorce;
		private int registerType;
		private int state;
		
		public int getGoldCoin() {
			return goldCoin;
		}

		public int getId() {
			return id;
		}

		public String getLoginName() {
			return loginName;
		}

		public int getNickIsEdit() {
			return nickIsEdit;
		}

		public String getPassword() {
			return password;
		}

		/**
		 * The getter and setter both use the spelling registerSorce, so callers have to use that
		 * exact spelling too.
		 */
		public int getRegisterSorce() {
			return registerSorce;
		}

		public int getRegisterType() {
			return registerType;
		}

		public int getState() {
			return state;
		}

		public void setGoldCoin(int goldCoin) {
			this.goldCoin = goldCoin;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setLoginName(String loginName) {
			this.loginName = loginName;
		}

		public void setNickIsEdit(int nickIsEdit) {
			this.nickIsEdit = nickIsEdit;
		}

		public void setPassword(String password) {
			this.password = password;
		}

		public void setRegisterSorce(int registerSorce) {
			this.registerSorce = registerSorce;
		}

		public void setRegisterType(int registerType) {
			this.registerType = registerType;
		}

		public void setState(int state) {
			this.state = state;
		}
	}
}
