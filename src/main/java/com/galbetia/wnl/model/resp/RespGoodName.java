/*
 * Wraps a list of GoodName records, each made of thirteen String fields, including two
 * name/letter/limerick triples, a picture URL, and sort and state values kept as text. Every field
 * starts as "", so a getter returns an empty string rather than null unless a setter was given
 * null. GoodName is a non-static inner class and must be built through a RespGoodName instance.
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

public class RespGoodName extends BaseRespBean{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Null until setDataList is called.
	 */
	private ArrayList<GoodName> dataList;

	public ArrayList<GoodName> getDataList() {
		return dataList;
	}

	public void setDataList(ArrayList<GoodName> dataList) {
		this.dataList = dataList;
	}
	
	public class GoodName implements Serializable{
		private static final long serialVersionUID = 1L;
		
		/**
		 * The field is spelled with a capital I; getId and setId map to it, and setId can assign
		 * without this because its parameter id differs only in case.
		 */
		private String Id = "";
		private String type = "";
		private String name1 = "";
		private String letter1 = "";
		private String limerick1 = "";
		private String name2 = "";
		private String letter2 = "";
		private String limerick2 = "";
		private String explin = "";
		private String state = "";
		/**
		 * sort and state are held as text, so any numeric use needs parsing first; compared as
		 * strings, "10" orders before "9".
		 */
		private String sort = "";
		private String picUrl = "";
		private String remark = "";
		
		public String getExplin() {
			return explin;
		}
		public String getId() {
			return Id;
		}
		public String getLetter1() {
			return letter1;
		}
		public String getLetter2() {
			return letter2;
		}
		public String getLimerick1() {
			return limerick1;
		}
		public String getLimerick2() {
			return limerick2;
		}
		public String getName1() {
			return name1;
		}
		public String getName2() {
			return name2;
		}
		public String getPicUrl() {
			return picUrl;
		}
		public String getRemark() {
			return remark;
		}
		public String getSort() {
			return sort;
		}
		public String getState() {
			return state;
		}
		public String getType() {
			return type;
		}
		public void setExplin(String explin) {
			this.explin = explin;
		}
		public void setId(String id) {
			Id = id;
		}
		public void setLetter1(String letter1) {
			this.letter1 = letter1;
		}
		public void setLetter2(String letter2) {
			this.letter2 = letter2;
		}
		public void setLimerick1(String limerick1) {
			this.limerick1 = limerick1;
		}
		public void setLimerick2(String limerick2) {
			this.limerick2 = limerick2;
		}
		public void setName1(String name1) {
			this.name1 = name1;
		}
		public void setName2(String name2) {
			this.name2 = name2;
		}
		public void setPicUrl(String picUrl) {
			this.picUrl = picUrl;
		}
		public void setRemark(String remark) {
			this.remark = remark;
		}
		public void setSort(String sort) {
			this.sort = sort;
		}
		public void setState(String state) {
			this.state = state;
		}
		public void setType(String type) {
			this.type = type;
		}
	}
}
