package com.galbetia.wnl.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 积分兑换记录: the user's points exchanges (the "我的兑换" tab), one {@link PointConvert} per
 * exchange made with {@code PonitConvert}.
 */
public class RespPointConvert extends BaseRespBean {

	private static final long serialVersionUID = 1L;

	private ArrayList<PointConvert> dataList;// 数据

	public ArrayList<PointConvert> getDataList() {
		return dataList;
	}

	public void setDataList(ArrayList<PointConvert> dataList) {
		this.dataList = dataList;
	}

	// 结构
	public class PointConvert implements Serializable {

		private static final long serialVersionUID = 1L;

		private int id;
		private int uid;//用户id
		private int gid;//商品id
		private float pointsNum;//所用积分
		private int type;//兑换类型
		/** What was exchanged and where it goes (phone, account, address), or a link to open. */
		private String remark = "";
		private String operateTime = "";//兑换时间
		private String imei = "";
		/** 2 once the exchange has been delivered; other values while it is pending. */
		private int state;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public int getUid() {
			return uid;
		}

		public void setUid(int uid) {
			this.uid = uid;
		}

		public int getGid() {
			return gid;
		}

		public void setGid(int gid) {
			this.gid = gid;
		}

		public float getPointsNum() {
			return pointsNum;
		}

		public void setPointsNum(float pointsNum) {
			this.pointsNum = pointsNum;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public String getOperateTime() {
			return operateTime;
		}

		public void setOperateTime(String operateTime) {
			this.operateTime = operateTime;
		}

		public String getImei() {
			return imei;
		}

		public void setImei(String imei) {
			this.imei = imei;
		}

		public int getState() {
			return state;
		}

		public void setState(int state) {
			this.state = state;
		}
	}
}
