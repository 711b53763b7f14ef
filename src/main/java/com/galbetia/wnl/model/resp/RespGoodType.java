/*
 * Holds a list of GoodType records, each with seven String fields that default to "": an id, a
 * type alongside typeCn, a state, a sort value, a picture URL and a remark. Records are
 * inner-class instances bound to an enclosing RespGoodType.
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

public class RespGoodType extends BaseRespBean{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Null until setDataList is called; the setter keeps the given list itself.
	 */
	private ArrayList<GoodType> dataList;

	public ArrayList<GoodType> getDataList() {
		return dataList;
	}

	public void setDataList(ArrayList<GoodType> dataList) {
		this.dataList = dataList;
	}
	
	public class GoodType implements Serializable{
		private static final long serialVersionUID = 1L;
		
		/**
		 * Same capital-I naming as GoodName.Id; setId assigns it directly, since its parameter
		 * name differs in case.
		 */
		private String Id = "";
		private String type = "";
		private String typeCn = "";
		private String state = "";
		/**
		 * Text, not a number, so ordering by this field follows string order ("10" before "9")
		 * unless it is parsed.
		 */
		private String sort = "";
		private String picUrl = "";
		private String remark = "";
		
		public String getId() {
			return Id;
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
		public String getTypeCn() {
			return typeCn;
		}
		public void setId(String id) {
			Id = id;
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
		public void setTypeCn(String typeCn) {
			this.typeCn = typeCn;
		}
	}
}
