/*
 * Carries a points reply as a list of GetPoints entries, each holding three int amounts that stay
 * 0 until a setter runs. GetPoints is a non-static inner class, so each entry is created through
 * an enclosing RespGetPoints instance and keeps a reference to it.
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 获取积分返回数据
 */
public class RespGetPoints extends BaseRespBean{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Never initialised here, so getDataList returns null until setDataList has been called.
	 */
	private ArrayList<GetPoints> dataList;

	public ArrayList<GetPoints> getDataList() {
		return dataList;
	}

	/**
	 * Keeps the caller's list object itself, not a copy, so later changes to that list show
	 * through getDataList.
	 */
	public void setDataList(ArrayList<GetPoints> dataList) {
		this.dataList = dataList;
	}
	
	public class GetPoints implements Serializable{
		private static final long serialVersionUID = 1L;
		
		private int goldCoin;
		private int lockPoint;
		private int points;
		
		public int getGoldCoin() {
			return goldCoin;
		}
		public int getLockPoint() {
			return lockPoint;
		}
		public int getPoints() {
			return points;
		}
		public void setGoldCoin(int goldCoin) {
			this.goldCoin = goldCoin;
		}
		public void setLockPoint(int lockPoint) {
			this.lockPoint = lockPoint;
		}
		public void setPoints(int points) {
			this.points = points;
		}
	}
}
