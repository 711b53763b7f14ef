/*
 * Carries a response whose dataList holds HeadBean entries, each pairing an int id with a headPath
 * string that defaults to "".
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

public class RespModifyHead extends BaseRespBean {
	private ArrayList<HeadBean> dataList;

	public ArrayList<HeadBean> getDataList() {
		return dataList;
	}

	public void setDataList(ArrayList<HeadBean> dataList) {
		this.dataList = dataList;
	}

	/**
	 * Neither this class nor its outer class declares a serialVersionUID, so the JVM derives one
	 * from the class shape, and adding or removing members changes it.
	 */
	public class HeadBean implements Serializable {
		private String headPath = "";

		public String getHeadPath() {
			return headPath;
		}

		public int getId() {
			return id;
		}

		public void setHeadPath(String headPath) {
			this.headPath = headPath;
		}

		public void setId(int id) {
			this.id = id;
		}

		private int id;

	}
}
