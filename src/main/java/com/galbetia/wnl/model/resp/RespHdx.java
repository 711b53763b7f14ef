/*
 * Holds a list of Hdx records, each a set of seventeen String fields that all start as "" and are
 * only read and written through plain getters and setters. No field is parsed or checked, so
 * whatever text a setter receives, including null, comes back unchanged. Hdx is a non-static inner
 * class, so instances must be created via an enclosing RespHdx and keep a reference to it, which
 * Java serialization writes too.
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

public class RespHdx extends BaseRespBean{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Null until setDataList is called; the setter stores the given reference without copying.
	 */
	private ArrayList<Hdx> dataList;

	public ArrayList<Hdx> getDataList() {
		return dataList;
	}

	public void setDataList(ArrayList<Hdx> dataList) {
		this.dataList = dataList;
	}
	
	public class Hdx implements Serializable{
		/**
		 * With an explicit serialVersionUID, adding or removing fields does not change the version
		 * that Java serialization checks; only editing this value does.
		 */
		private static final long serialVersionUID = 1L;
		
		private String qiannum = "";
		private String xiongji = "";
		private String title = "";
		private String qianci = "";
		private String beijing = "";
		private String liunian = "";
		private String shiye = "";
		private String caifu = "";
		private String zishen = "";
		private String jiating = "";
		private String yinyuan = "";
		private String yiju = "";
		private String mingyun = "";
		private String jiankang = "";
		private String youyi = "";
		private String diangu = "";
		private String daxianshuo = "";
		
		/**
		 * Accessors are listed alphabetically by field name rather than in declaration order,
		 * getters first and then setters, so a new field needs its pair added in both blocks.
		 */
		public String getBeijing() {
			return beijing;
		}
		public String getCaifu() {
			return caifu;
		}
		public String getDaxianshuo() {
			return daxianshuo;
		}
		public String getDiangu() {
			return diangu;
		}
		public String getJiankang() {
			return jiankang;
		}
		public String getJiating() {
			return jiating;
		}
		public String getLiunian() {
			return liunian;
		}
		public String getMingyun() {
			return mingyun;
		}
		public String getQianci() {
			return qianci;
		}
		public String getQiannum() {
			return qiannum;
		}
		public String getShiye() {
			return shiye;
		}
		public String getTitle() {
			return title;
		}
		public String getXiongji() {
			return xiongji;
		}
		public String getYiju() {
			return yiju;
		}
		public String getYinyuan() {
			return yinyuan;
		}
		public String getYouyi() {
			return youyi;
		}
		public String getZishen() {
			return zishen;
		}
		public void setBeijing(String beijing) {
			this.beijing = beijing;
		}
		public void setCaifu(String caifu) {
			this.caifu = caifu;
		}
		public void setDaxianshuo(String daxianshuo) {
			this.daxianshuo = daxianshuo;
		}
		public void setDiangu(String diangu) {
			this.diangu = diangu;
		}
		public void setJiankang(String jiankang) {
			this.jiankang = jiankang;
		}
		public void setJiating(String jiating) {
			this.jiating = jiating;
		}
		public void setLiunian(String liunian) {
			this.liunian = liunian;
		}
		public void setMingyun(String mingyun) {
			this.mingyun = mingyun;
		}
		public void setQianci(String qianci) {
			this.qianci = qianci;
		}
		public void setQiannum(String qiannum) {
			this.qiannum = qiannum;
		}
		public void setShiye(String shiye) {
			this.shiye = shiye;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public void setXiongji(String xiongji) {
			this.xiongji = xiongji;
		}
		public void setYiju(String yiju) {
			this.yiju = yiju;
		}
		public void setYinyuan(String yinyuan) {
			this.yinyuan = yinyuan;
		}
		public void setYouyi(String youyi) {
			this.youyi = youyi;
		}
		public void setZishen(String zishen) {
			this.zishen = zishen;
		}
	}
}
