/*
 * Carries a list of Data records whose twenty String fields each hold one labelled attribute, as
 * the trailing comments name them. Every field is public and also has a pass-through getter and
 * setter, so code may read or assign it either way with the same effect. No setter validates or
 * copies its argument, and any field never assigned stays null.
 */
package com.galbetia.wnl.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Gua64Bean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Public and also exposed by getData and setData. Assigning it directly skips the setter,
	 * which does nothing extra anyway. It is null until assigned.
	 */
	public ArrayList<Data> data;

	public ArrayList<Data> getData() {
		return data;
	}

	public void setData(ArrayList<Data> data) {
		this.data = data;
	}

	/**
	 * Inner and non-static, so each Data holds a hidden reference to its Gua64Bean and can only be
	 * created from an existing instance. Serializing a Data therefore also serializes that bean
	 * and its whole list.
	 */
	public class Data implements Serializable {
		public String ganzhi;// 干支
		public String gong;// 宫
		public String guayi;// 卦意
		public String hunyin;// 婚姻
		/**
		 * The id and the number field below are both kept as String, so comparing or sorting them
		 * follows text order: for example, "10" sorts before "9".
		 */
		public String id;// ID
		/**
		 * The image and the web address are stored as plain strings; nothing here checks their
		 * form.
		 */
		public String img;// 卦图
		public String jingshang;// 经商
		public String jixiong;// 吉凶
		public String juece;// 决策
		public String mingyun;// 命运
		public String name;// 名称
		public String name2;// 卦名
		public String qiuming;// 求名
		public String shiye;// 事业
		public String shuzi;// 数字
		public String tiyong;// 体用
		public String url;// 网址
		public String waichu;// 外出
		public String wuxing;// 五行
		public String xiangyue;// 相约

		public String getGanzhi() {
			return ganzhi;
		}

		public String getGong() {
			return gong;
		}

		public String getGuayi() {
			return guayi;
		}

		public String getHunyin() {
			return hunyin;
		}

		public String getId() {
			return id;
		}

		public String getImg() {
			return img;
		}

		public String getJingshang() {
			return jingshang;
		}

		public String getJixiong() {
			return jixiong;
		}

		public String getJuece() {
			return juece;
		}

		public String getMingyun() {
			return mingyun;
		}

		public String getName() {
			return name;
		}

		public String getName2() {
			return name2;
		}

		public String getQiuming() {
			return qiuming;
		}

		public String getShiye() {
			return shiye;
		}

		public String getShuzi() {
			return shuzi;
		}

		public String getTiyong() {
			return tiyong;
		}

		public String getUrl() {
			return url;
		}

		public String getWaichu() {
			return waichu;
		}

		public String getWuxing() {
			return wuxing;
		}

		public String getXiangyue() {
			return xiangyue;
		}

		public void setGanzhi(String ganzhi) {
			this.ganzhi = ganzhi;
		}

		public void setGong(String gong) {
			this.gong = gong;
		}

		public void setGuayi(String guayi) {
			this.guayi = guayi;
		}

		public void setHunyin(String hunyin) {
			this.hunyin = hunyin;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setImg(String img) {
			this.img = img;
		}

		public void setJingshang(String jingshang) {
			this.jingshang = jingshang;
		}

		public void setJixiong(String jixiong) {
			this.jixiong = jixiong;
		}

		public void setJuece(String juece) {
			this.juece = juece;
		}

		public void setMingyun(String mingyun) {
			this.mingyun = mingyun;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setName2(String name2) {
			this.name2 = name2;
		}

		public void setQiuming(String qiuming) {
			this.qiuming = qiuming;
		}

		public void setShiye(String shiye) {
			this.shiye = shiye;
		}

		public void setShuzi(String shuzi) {
			this.shuzi = shuzi;
		}

		public void setTiyong(String tiyong) {
			this.tiyong = tiyong;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setWaichu(String waichu) {
			this.waichu = waichu;
		}

		public void setWuxing(String wuxing) {
			this.wuxing = wuxing;
		}

		public void setXiangyue(String xiangyue) {
			this.xiangyue = xiangyue;
		}

	}

}
