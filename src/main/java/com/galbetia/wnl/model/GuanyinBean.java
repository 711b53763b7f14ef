/*
 * Holds a list of GuanyinTx records, each a set of twenty-five String fields with matching getters
 * and setters. The list field is public and shares its name with the record type. Java keeps field
 * and type names apart, so ArrayList<GuanyinTx> still names the class. Setters store their
 * arguments as given, and any field never set reads back as null.
 */
package com.galbetia.wnl.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GuanyinBean implements Serializable {

	/**
	 * Null until assigned. setGuanyinTx keeps the caller's list itself, so later changes to that
	 * list are visible here too. Because the field is public, it can also be assigned directly.
	 */
	public ArrayList<GuanyinTx> GuanyinTx;

	/**
	 * These accessors give the bean property guanyinTx, while the field itself starts with a
	 * capital G. Code that maps by field name and code that maps by property name therefore see
	 * different spellings.
	 */
	public ArrayList<GuanyinTx> getGuanyinTx() {
		return GuanyinTx;
	}

	public void setGuanyinTx(ArrayList<GuanyinTx> GuanyinTx) {
		this.GuanyinTx = GuanyinTx;
	}

	/**
	 * Inner and non-static, so each record keeps a hidden reference to its GuanyinBean and needs
	 * one to be created. Serializing a record therefore also serializes the outer bean with its
	 * whole list.
	 */
	public class GuanyinTx implements Serializable {
		
		/**
		 * No field has an initializer or a check, so every getter can return null, and callers
		 * must handle that before using the text.
		 */
		private String aiqing;
		private String benqianjingsui;
		private String chuguo;
		private String diangu;
		private String fangwo;
		private String fanshizuoshi;
		private String gongwei;
		private String gongzuo;
		private String guanshi;
		private String gushi;
		/**
		 * The id is a String, not a number, so ordering or comparing by it follows text rules:
		 * "10" comes before "9".
		 */
		private String id;
		private String jiankang;
		private String jieyue;
		private String jingshang;
		private String jixiong;
		private String kaoshi;
		private String lingqian;
		private String qianshi;
		private String qiuzi;
		private String shengyi;
		private String shiyi;
		private String touzhi;
		private String xunwu;
		private String zhengtijieshi;
		private String zhuanhuan;
		
		public String getAiqing() {
			return aiqing;
		}
		public String getBenqianjingsui() {
			return benqianjingsui;
		}
		public String getChuguo() {
			return chuguo;
		}
		public String getDiangu() {
			return diangu;
		}
		public String getFangwo() {
			return fangwo;
		}
		public String getFanshizuoshi() {
			return fanshizuoshi;
		}
		public String getGongwei() {
			return gongwei;
		}
		public String getGongzuo() {
			return gongzuo;
		}
		public String getGuanshi() {
			return guanshi;
		}
		public String getGushi() {
			return gushi;
		}
		public String getId() {
			return id;
		}
		public String getJiankang() {
			return jiankang;
		}
		public String getJieyue() {
			return jieyue;
		}
		public String getJingshang() {
			return jingshang;
		}
		public String getJixiong() {
			return jixiong;
		}
		public String getKaoshi() {
			return kaoshi;
		}
		public String getLingqian() {
			return lingqian;
		}
		public String getQianshi() {
			return qianshi;
		}
		public String getQiuzi() {
			return qiuzi;
		}
		public String getShengyi() {
			return shengyi;
		}
		public String getShiyi() {
			return shiyi;
		}
		public String getTouzhi() {
			return touzhi;
		}
		public String getXunwu() {
			return xunwu;
		}
		public String getZhengtijieshi() {
			return zhengtijieshi;
		}
		public String getZhuanhuan() {
			return zhuanhuan;
		}
		/**
		 * Setters overwrite the field with no trimming or null check; passing null returns the
		 * field to its unset state.
		 */
		public void setAiqing(String aiqing) {
			this.aiqing = aiqing;
		}
		public void setBenqianjingsui(String benqianjingsui) {
			this.benqianjingsui = benqianjingsui;
		}
		public void setChuguo(String chuguo) {
			this.chuguo = chuguo;
		}
		public void setDiangu(String diangu) {
			this.diangu = diangu;
		}
		public void setFangwo(String fangwo) {
			this.fangwo = fangwo;
		}
		public void setFanshizuoshi(String fanshizuoshi) {
			this.fanshizuoshi = fanshizuoshi;
		}
		public void setGongwei(String gongwei) {
			this.gongwei = gongwei;
		}
		public void setGongzuo(String gongzuo) {
			this.gongzuo = gongzuo;
		}
		public void setGuanshi(String guanshi) {
			this.guanshi = guanshi;
		}
		public void setGushi(String gushi) {
			this.gushi = gushi;
		}
		public void setId(String id) {
			this.id = id;
		}
		public void setJiankang(String jiankang) {
			this.jiankang = jiankang;
		}
		public void setJieyue(String jieyue) {
			this.jieyue = jieyue;
		}
		public void setJingshang(String jingshang) {
			this.jingshang = jingshang;
		}
		public void setJixiong(String jixiong) {
			this.jixiong = jixiong;
		}
		public void setKaoshi(String kaoshi) {
			this.kaoshi = kaoshi;
		}
		public void setLingqian(String lingqian) {
			this.lingqian = lingqian;
		}
		public void setQianshi(String qianshi) {
			this.qianshi = qianshi;
		}
		public void setQiuzi(String qiuzi) {
			this.qiuzi = qiuzi;
		}
		public void setShengyi(String shengyi) {
			this.shengyi = shengyi;
		}
		public void setShiyi(String shiyi) {
			this.shiyi = shiyi;
		}
		public void setTouzhi(String touzhi) {
			this.touzhi = touzhi;
		}
		public void setXunwu(String xunwu) {
			this.xunwu = xunwu;
		}
		public void setZhengtijieshi(String zhengtijieshi) {
			this.zhengtijieshi = zhengtijieshi;
		}
		public void setZhuanhuan(String zhuanhuan) {
			this.zhuanhuan = zhuanhuan;
		}
		
		
	}

}
