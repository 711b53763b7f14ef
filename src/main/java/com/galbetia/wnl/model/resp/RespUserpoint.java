/*
 * Extends BaseRespBean with dataList, a list of Userpoint entries recording point changes for a
 * user: amount, type, direction, text remark and time. Userpoint is a non-static inner class, so
 * each entry needs an enclosing RespUserpoint instance. String fields start empty and int fields
 * start at 0, so no Userpoint getter returns null unless null is stored.
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 积分记录
 */
public class RespUserpoint extends BaseRespBean {

	private static final long serialVersionUID = 1L;

	private ArrayList<Userpoint> dataList;// 数据

	public ArrayList<Userpoint> getDataList() {
		return dataList;
	}

	public void setDataList(ArrayList<Userpoint> dataList) {
		this.dataList = dataList;
	}

	// 结构
	public class Userpoint implements Serializable {

		private static final long serialVersionUID = 1L;

		private int id;
		/**
		 * The direction of a change is held in a separate string, ptype, rather than in num
		 * itself.
		 */
		private int num;//数量
		private int uid;//用户id
		private String remark = "";//中文说明
		private String operateTime = "";//时间
		private String imei = "";
		private String type = "";//类型
		private String ptype = "";//方向

		public int getId() {
			return id;
		}

		public String getImei() {
			return imei;
		}

		public int getNum() {
			return num;
		}

		public String getOperateTime() {
			return operateTime;
		}

		public String getPtype() {
			return ptype;
		}

		public String getRemark() {
			return remark;
		}

		public String getType() {
			return type;
		}

		public int getUid() {
			return uid;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setImei(String imei) {
			this.imei = imei;
		}

		public void setNum(int num) {
			this.num = num;
		}

		public void setOperateTime(String operateTime) {
			this.operateTime = operateTime;
		}

		public void setPtype(String ptype) {
			this.ptype = ptype;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public void setType(String type) {
			this.type = type;
		}

		public void setUid(int uid) {
			this.uid = uid;
		}


	}

}
