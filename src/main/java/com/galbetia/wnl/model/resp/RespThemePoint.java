/*
 * Extends BaseRespBean with dataList, a list of ThemePoint point options linked to a vote through
 * tid. ThemePoint is a non-static inner class needing an enclosing RespThemePoint instance. All
 * numeric fields are ints that default to 0, and remark defaults to an empty string.
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 主题积分列表
 */
public class RespThemePoint extends BaseRespBean {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until set; this class never substitutes an empty list.
	 */
	private ArrayList<ThemePoint> dataList;// 数据

	public ArrayList<ThemePoint> getDataList() {
		return dataList;
	}

	public void setDataList(ArrayList<ThemePoint> dataList) {
		this.dataList = dataList;
	}

	// 结构
		public class ThemePoint implements Serializable {

			private static final long serialVersionUID = 1L;

			private int id;// 内部Id
			private int tid;// 投票id
			private int points;// 投票积分
			private String remark = "";// 描述
			/**
			 * isrecharge and privacy are int flags; with no value set both read 0, so a test for a
			 * nonzero value sees false.
			 */
			private int isrecharge;// 是否充值
			private int privacy;// 是否可视
			private int vip;//推荐的vip值

			public int getId() {
				return id;
			}

			public int getIsrecharge() {
				return isrecharge;
			}

			public int getPoints() {
				return points;
			}

			public int getPrivacy() {
				return privacy;
			}

			public String getRemark() {
				return remark;
			}

			public int getTid() {
				return tid;
			}

			public int getVip() {
				return vip;
			}

			public void setId(int id) {
				this.id = id;
			}

			public void setIsrecharge(int isrecharge) {
				this.isrecharge = isrecharge;
			}

			public void setPoints(int points) {
				this.points = points;
			}

			public void setPrivacy(int privacy) {
				this.privacy = privacy;
			}

			public void setRemark(String remark) {
				this.remark = remark;
			}

			public void setTid(int tid) {
				this.tid = tid;
			}

			public void setVip(int vip) {
				this.vip = vip;
			}
		}

}
