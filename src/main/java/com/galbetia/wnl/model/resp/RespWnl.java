/*
 * Holds a list of per-day records as a serializable response that extends BaseRespBean. Each
 * record is a WnlBean of text fields plus an optional list of SCBean entries. Data moves only
 * through plain getters and setters, and nothing is computed or validated. WnlBean and SCBean are
 * inner classes, so each instance is created through, and keeps a reference to, an enclosing
 * RespWnl object. Every String field starts as an empty string, so a record that was never filled
 * returns "" rather than null. Both list fields start as null.
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

public class RespWnl extends BaseRespBean{

	private static final long serialVersionUID = 1L;

	/**
	 * Null until setDataList is called. The getter hands back this same list rather than a copy,
	 * so changes made through it show up in this response.
	 */
	private ArrayList<WnlBean> dataList;

	public ArrayList<WnlBean> getDataList() {
		return dataList;
	}

	public void setDataList(ArrayList<WnlBean> dataList) {
		this.dataList = dataList;
	}

	/**
	 * Non-static inner class, so building one outside RespWnl needs an outer instance, as in
	 * resp.new WnlBean(). Code that instantiates it by reflection must also pass that enclosing
	 * object to the constructor.
	 */
	public class WnlBean implements Serializable{
		
		private static final long serialVersionUID = 1L;
		/**
		 * Unlike the String fields below, this list has no initializer. It stays null until
		 * setSclist runs, so callers should check it before iterating.
		 */
		private ArrayList<SCBean> sclist;
		/**
		 * Each String field starts as "", but a setter may still store null, because none of the
		 * setters check their argument.
		 */
		private String gongli = "";
		private String nongli = "";
		private String jiaZiShengXiao = "";
		private String week = "";
		private String jieRi = "";
		private String dangRiShenXiao = "";
		private String beiChongShengXiao = "";
		private String chongRiGan = "";
		private String xiongShaFangWei = "";
		private String yi = "";
		private String ji = "";
		private String jinRiBaZi = "";
		private String riShangQiShi = "";
		private String caiShen = "";
		private String xiShen = "";
		private String fuShen= "";
		private String shengMen = "";
		private String taiShen = "";
		private String jiShen = "";
		private String xiongSha39 = "";
		private String zhiRiXingShen = "";
		private String jiuXingZhiRi = "";
		private String jianXingZhiRi = "";
		private String xingSuZhiRi = "";
		private String shiChenJiXiong = "";
		private String liuYunShiKe = "";
		private String mouShi = "";
		private String yanTiao = "";
		private String ganzhi = "";
		private String wuxing = "";
		private String pzbj = "";
		private String jsyq = "";
		private String ts = "";
		private String nongli_new = "";
		private String riqi = "";
		private String jiaRi = "";
		private String jiri = "";
		
		/**
		 * The accessors below are sorted by name rather than by field order. Each one only reads
		 * or overwrites a single field.
		 */
		public String getBeiChongShengXiao() {
			return beiChongShengXiao;
		}
		public String getCaiShen() {
			return caiShen;
		}
		public String getChongRiGan() {
			return chongRiGan;
		}
		public String getDangRiShenXiao() {
			return dangRiShenXiao;
		}
		public String getFuShen() {
			return fuShen;
		}
		public String getGanzhi() {
			return ganzhi;
		}
		public String getGongli() {
			return gongli;
		}
		public String getJi() {
			return ji;
		}
		public String getJiShen() {
			return jiShen;
		}
		public String getJiaRi() {
			return jiaRi;
		}
		public String getJiaZiShengXiao() {
			return jiaZiShengXiao;
		}
		public String getJianXingZhiRi() {
			return jianXingZhiRi;
		}
		public String getJieRi() {
			return jieRi;
		}
		public String getJinRiBaZi() {
			return jinRiBaZi;
		}
		public String getJiri() {
			return jiri;
		}
		public String getJiuXingZhiRi() {
			return jiuXingZhiRi;
		}
		public String getJsyq() {
			return jsyq;
		}
		public String getLiuYunShiKe() {
			return liuYunShiKe;
		}
		public String getMouShi() {
			return mouShi;
		}
		public String getNongli() {
			return nongli;
		}
		public String getNongli_new() {
			return nongli_new;
		}
		public String getPzbj() {
			return pzbj;
		}
		public String getRiShangQiShi() {
			return riShangQiShi;
		}
		public String getRiqi() {
			return riqi;
		}
		/**
		 * Returns the stored list itself, so edits made through it change this record.
		 */
		public ArrayList<SCBean> getSclist() {
			return sclist;
		}
		public String getShengMen() {
			return shengMen;
		}
		public String getShiChenJiXiong() {
			return shiChenJiXiong;
		}
		public String getTaiShen() {
			return taiShen;
		}
		public String getTs() {
			return ts;
		}
		public String getWeek() {
			return week;
		}
		public String getWuxing() {
			return wuxing;
		}
		public String getXiShen() {
			return xiShen;
		}
		public String getXingSuZhiRi() {
			return xingSuZhiRi;
		}
		public String getXiongSha39() {
			return xiongSha39;
		}
		public String getXiongShaFangWei() {
			return xiongShaFangWei;
		}
		public String getYanTiao() {
			return yanTiao;
		}
		public String getYi() {
			return yi;
		}
		public String getZhiRiXingShen() {
			return zhiRiXingShen;
		}
		public void setBeiChongShengXiao(String beiChongShengXiao) {
			this.beiChongShengXiao = beiChongShengXiao;
		}
		public void setCaiShen(String caiShen) {
			this.caiShen = caiShen;
		}
		public void setChongRiGan(String chongRiGan) {
			this.chongRiGan = chongRiGan;
		}
		public void setDangRiShenXiao(String dangRiShenXiao) {
			this.dangRiShenXiao = dangRiShenXiao;
		}
		public void setFuShen(String fuShen) {
			this.fuShen = fuShen;
		}
		public void setGanzhi(String ganzhi) {
			this.ganzhi = ganzhi;
		}
		public void setGongli(String gongli) {
			this.gongli = gongli;
		}
		public void setJi(String ji) {
			this.ji = ji;
		}
		public void setJiShen(String jiShen) {
			this.jiShen = jiShen;
		}
		public void setJiaRi(String jiaRi) {
			this.jiaRi = jiaRi;
		}
		public void setJiaZiShengXiao(String jiaZiShengXiao) {
			this.jiaZiShengXiao = jiaZiShengXiao;
		}
		public void setJianXingZhiRi(String jianXingZhiRi) {
			this.jianXingZhiRi = jianXingZhiRi;
		}
		public void setJieRi(String jieRi) {
			this.jieRi = jieRi;
		}
		public void setJinRiBaZi(String jinRiBaZi) {
			this.jinRiBaZi = jinRiBaZi;
		}
		public void setJiri(String jiri) {
			this.jiri = jiri;
		}
		public void setJiuXingZhiRi(String jiuXingZhiRi) {
			this.jiuXingZhiRi = jiuXingZhiRi;
		}
		public void setJsyq(String jsyq) {
			this.jsyq = jsyq;
		}
		public void setLiuYunShiKe(String liuYunShiKe) {
			this.liuYunShiKe = liuYunShiKe;
		}
		public void setMouShi(String mouShi) {
			this.mouShi = mouShi;
		}
		public void setNongli(String nongli) {
			this.nongli = nongli;
		}
		public void setNongli_new(String nongli_new) {
			this.nongli_new = nongli_new;
		}
		public void setPzbj(String pzbj) {
			this.pzbj = pzbj;
		}
		public void setRiShangQiShi(String riShangQiShi) {
			this.riShangQiShi = riShangQiShi;
		}
		public void setRiqi(String riqi) {
			this.riqi = riqi;
		}
		public void setSclist(ArrayList<SCBean> sclist) {
			this.sclist = sclist;
		}
		public void setShengMen(String shengMen) {
			this.shengMen = shengMen;
		}
		public void setShiChenJiXiong(String shiChenJiXiong) {
			this.shiChenJiXiong = shiChenJiXiong;
		}
		public void setTaiShen(String taiShen) {
			this.taiShen = taiShen;
		}
		public void setTs(String ts) {
			this.ts = ts;
		}
		public void setWeek(String week) {
			this.week = week;
		}
		public void setWuxing(String wuxing) {
			this.wuxing = wuxing;
		}
		public void setXiShen(String xiShen) {
			this.xiShen = xiShen;
		}
		public void setXingSuZhiRi(String xingSuZhiRi) {
			this.xingSuZhiRi = xingSuZhiRi;
		}
		public void setXiongSha39(String xiongSha39) {
			this.xiongSha39 = xiongSha39;
		}
		public void setXiongShaFangWei(String xiongShaFangWei) {
			this.xiongShaFangWei = xiongShaFangWei;
		}
		public void setYanTiao(String yanTiao) {
			this.yanTiao = yanTiao;
		}
		public void setYi(String yi) {
			this.yi = yi;
		}
		public void setZhiRiXingShen(String zhiRiXingShen) {
			this.zhiRiXingShen = zhiRiXingShen;
		}
	}
	
	/**
	 * Also a non-static inner class. It declares no serialVersionUID, so its serialization id is
	 * computed from the class shape and changes whenever members are added or removed.
	 */
	public class SCBean implements Serializable{
		/**
		 * The field name is capitalised. setId assigns it without this. because the lower-case
		 * parameter name does not shadow it.
		 */
		private String Id = "";
		
		private String time = "";
		private String type = "";
		private String jiXiong = "";
		
		private String xingStar = "";
		private String yi = "";
		private String ji = "";
		
	
		private String chong = "";
		private String sha = "";
		private String ganZhi = "";
		private String wuXing = "";
		private String caiXi = "";
		private String yi2 = "";
		private String ji2 = "";
		private String organ = "";
		public String getCaiXi() {
			return caiXi;
		}
		public String getChong() {
			return chong;
		}
		public String getGanZhi() {
			return ganZhi;
		}
		public String getId() {
			return Id;
		}
		public String getJi() {
			return ji;
		}
		public String getJiXiong() {
			return jiXiong;
		}
		public String getSha() {
			return sha;
		}
		public String getTime() {
			return time;
		}
		public String getType() {
			return type;
		}
		public String getWuXing() {
			return wuXing;
		}
		public String getXingStar() {
			return xingStar;
		}
		public String getYi() {
			return yi;
		}
		public void setCaiXi(String caiXi) {
			this.caiXi = caiXi;
		}
		public void setChong(String chong) {
			this.chong = chong;
		}
		public void setGanZhi(String ganZhi) {
			this.ganZhi = ganZhi;
		}
		public void setId(String id) {
			Id = id;
		}
		public void setJi(String ji) {
			this.ji = ji;
		}
		public void setJiXiong(String jiXiong) {
			this.jiXiong = jiXiong;
		}
		public void setSha(String sha) {
			this.sha = sha;
		}
		public void setTime(String time) {
			this.time = time;
		}
		public void setType(String type) {
			this.type = type;
		}
		public void setWuXing(String wuXing) {
			this.wuXing = wuXing;
		}
		public void setXingStar(String xingStar) {
			this.xingStar = xingStar;
		}
		public void setYi(String yi) {
			this.yi = yi;
		}

	}
	
}
