/*
 * Carries a goods list reply; each Goods entry mixes four int fields (exchanging, id, inventory,
 * payType) with six String fields for title, remark, two prices, a URL and a logo. Ints default to
 * 0 and strings to "", so an entry with nothing set reads as id 0 with empty text. Goods is a
 * non-static inner class, created through a RespGoods instance.
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 获取商品列表返回数据
 */
public class RespGoods extends BaseRespBean{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Null until setDataList runs.
	 */
	private ArrayList<Goods> dataList;

	public ArrayList<Goods> getDataList() {
		return dataList;
	}

	public void setDataList(ArrayList<Goods> dataList) {
		this.dataList = dataList;
	}
	
	public class Goods implements Serializable{
		private static final long serialVersionUID = 1L;
		
		/**
		 * These ints accept any value, including negatives; nothing here checks that inventory is
		 * at least 0.
		 */
		private int exchanging;
		private int id;
		private int inventory;
		private int payType;
		
		private String title = "";
		private String remark = "";
		/**
		 * Both prices are kept as text, so no number format or rounding is applied here;
		 * arithmetic needs parsing first, e.g. "12.50" into a decimal type.
		 */
		private String original_price = "";
		private String change_price = "";
		private String url = "";
		private String logo = "";
		
		public String getChange_price() {
			return change_price;
		}
		public int getExchanging() {
			return exchanging;
		}
		public int getId() {
			return id;
		}
		public int getInventory() {
			return inventory;
		}
		public String getLogo() {
			return logo;
		}
		public String getOriginal_price() {
			return original_price;
		}
		public int getPayType() {
			return payType;
		}
		public String getRemark() {
			return remark;
		}
		public String getTitle() {
			return title;
		}
		public String getUrl() {
			return url;
		}
		public void setChange_price(String change_price) {
			this.change_price = change_price;
		}
		public void setExchanging(int exchanging) {
			this.exchanging = exchanging;
		}
		public void setId(int id) {
			this.id = id;
		}
		public void setInventory(int inventory) {
			this.inventory = inventory;
		}
		public void setLogo(String logo) {
			this.logo = logo;
		}
		public void setOriginal_price(String original_price) {
			this.original_price = original_price;
		}
		public void setPayType(int payType) {
			this.payType = payType;
		}
		public void setRemark(String remark) {
			this.remark = remark;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public void setUrl(String url) {
			this.url = url;
		}
	}
}
