/*
 * Carries a list of Wnljs entries in a response that extends BaseRespBean. Each entry holds a
 * name, an annotation text and a boolean flag, and only plain accessors move the data.
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

public class RespWnljs extends BaseRespBean{

	private static final long serialVersionUID = 1L;

	private ArrayList<Wnljs> dataList;

	public ArrayList<Wnljs> getDataList() {
		return dataList;
	}

	public void setDataList(ArrayList<Wnljs> dataList) {
		this.dataList = dataList;
	}

	public class Wnljs implements Serializable{
		private static final long serialVersionUID = 1L;
		private String name = "";
		/**
		 * Defaults to false. Its accessors are isShow() and setShow(), so JavaBeans-style tools
		 * see a property named show, not isShow.
		 */
		private boolean isShow; // 是否展开
		private String annotation = "";
		public String getAnnotation() {
			return annotation;
		}

		public String getName() {
			return name;
		}

		public boolean isShow() {
			return isShow;
		}

		public void setAnnotation(String annotation) {
			this.annotation = annotation;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setShow(boolean isShow) {
			this.isShow = isShow;
		}
	}
}
