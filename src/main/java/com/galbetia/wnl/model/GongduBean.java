/*
 * Wraps a list of GongduResult records, each a flat set of fields read and written through plain
 * getters and setters with no checks or conversions.
 */
package com.galbetia.wnl.model;

import java.io.Serializable;
import java.util.List;

public class GongduBean implements Serializable {
	/**
	 * Null until setData is called. The setter keeps the given list reference rather than a copy.
	 */
	private List<GongduResult> data;

	public List<GongduResult> getData() {
		return data;
	}

	public void setData(List<GongduResult> data) {
		this.data = data;
	}

	/**
	 * Static, so records can be built without a GongduBean instance, and serializing one does not
	 * pull in an outer object.
	 */
	public static class GongduResult implements Serializable {
		private String caiyun;

		/**
		 * No field has an initializer, so an unset id reads back as 0, an unset value as 0.0, and
		 * the unset String fields as null.
		 */
		private int id;

		private String luwei;

		private String name;

		private String qigong;

		private String shiyue;

		private double value;

		/**
		 * This is text, separate from the numeric value field; setting one never changes the
		 * other.
		 */
		private String value2;

		private String zixi;

		public String getCaiyun() {
			return caiyun;
		}

		public int getId() {
			return id;
		}

		public String getLuwei() {
			return luwei;
		}

		public String getName() {
			return name;
		}

		public String getQigong() {
			return qigong;
		}

		public String getShiyue() {
			return shiyue;
		}

		public double getValue() {
			return value;
		}

		public String getValue2() {
			return value2;
		}

		public String getZixi() {
			return zixi;
		}

		public void setCaiyun(String caiyun) {
			this.caiyun = caiyun;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setLuwei(String luwei) {
			this.luwei = luwei;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setQigong(String qigong) {
			this.qigong = qigong;
		}

		public void setShiyue(String shiyue) {
			this.shiyue = shiyue;
		}

		public void setValue(double value) {
			this.value = value;
		}

		public void setValue2(String value2) {
			this.value2 = value2;
		}

		public void setZixi(String zixi) {
			this.zixi = zixi;
		}
	}

}
