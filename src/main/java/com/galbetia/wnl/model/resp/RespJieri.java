/*
 * Wraps a list of Jieri entries, each with six String fields defaulting to "". Unlike the other
 * response beans here, the list is held in a field named data with getData and setData, so code
 * written against a dataList accessor does not apply to this class.
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 获取节日返回数据
 */
public class RespJieri extends BaseRespBean{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Null until setData is called; the setter keeps the caller's list itself.
	 */
	private ArrayList<Jieri> data;

	public ArrayList<Jieri> getData() {
		return data;
	}

	public void setData(ArrayList<Jieri> data) {
		this.data = data;
	}
	
	public class Jieri implements Serializable{
		private static final long serialVersionUID = 1L;
		
		/**
		 * Every field has a "" default, so a fresh entry returns empty text from each getter
		 * instead of null.
		 */
		private String name = "";
		private String haveday = "";
		private String timedesc = "";
		private String image = "";
		private String icon = "";
		private String intro = "";
		
		public String getHaveday() {
			return haveday;
		}
		public String getIcon() {
			return icon;
		}
		public String getImage() {
			return image;
		}
		public String getIntro() {
			return intro;
		}
		public String getName() {
			return name;
		}
		public String getTimedesc() {
			return timedesc;
		}
		public void setHaveday(String haveday) {
			this.haveday = haveday;
		}
		public void setIcon(String icon) {
			this.icon = icon;
		}
		public void setImage(String image) {
			this.image = image;
		}
		public void setIntro(String intro) {
			this.intro = intro;
		}
		public void setName(String name) {
			this.name = name;
		}
		public void setTimedesc(String timedesc) {
			this.timedesc = timedesc;
		}
	}
}
