/*
 * Has the same shape as RespWnl's response, a list of per-day records that each carry a nested
 * list, but uses its own bean classes, WnlNewBean and SCNewBean, with different field sets and
 * types. No field has an initializer, so an unset String reads as null and an unset int as 0; in
 * RespWnl, Strings default to "". Id, JiRi and JiaRi are ints here, while RespWnl holds the
 * matching values as Strings, so code that reads both responses cannot share accessors. Both beans
 * are non-static inner classes tied to an enclosing RespWnlNew instance.
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

public class RespWnlNew extends BaseRespBean {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until setDataList runs, and getDataList returns this exact list.
	 */
	private ArrayList<WnlNewBean> dataList;

	public ArrayList<WnlNewBean> getDataList() {
		return dataList;
	}

	public void setDataList(ArrayList<WnlNewBean> dataList) {
		this.dataList = dataList;
	}

	/**
	 * Inner rather than static, so creating one needs an enclosing RespWnlNew, for example
	 * resp.new WnlNewBean().
	 */
	public class WnlNewBean implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * These fields use capitalised names, so each setter can assign with no this. prefix
		 * because the lower-case parameter never shadows the field. Any mapper that binds by field
		 * name rather than by getter sees these capitalised names.
		 */
		private String BeiChongShengXiao;

		private String CaiShen;

		private String DangRiShengXiao;

		private String FeiXingMonth;

		private String FeiXingYear;

		private String FuShen;

		private String GongLi;

		/**
		 * Id, JiRi and JiaRi are ints that read as 0 until set, so a stored 0 cannot be told apart
		 * from a missing value.
		 */
		private int Id;

		private String Ji;

		private int JiRi;

		private String JiShen;

		private int JiaRi;

		private String JianXingZhiRi;

		private String JieQi;

		private String JieQiTime;

		private String JieRi;

		private String JieRiShort;

		private String JinRiBaZi;

		private String JiuXingZhiRi;

		private String NongLi;

		private String NongLiDaXiao;

		private String PengZuBaiJi;

		private String RiQi;

		private String RiShangQiShi;

		private String ShengMen;

		private String ShengXiao;

		private String ShiChenJiXiong;

		private String TaiShen;

		/**
		 * Null until setSclist runs, so check it before iterating. Its name is lower-case, unlike
		 * its neighbours, so its setter needs this.
		 */
		private ArrayList<SCNewBean> sclist;

		private String Week;

		private String WuXing;

		private String XiShen;

		private String XingSuZhiRi;

		private String XingZuo;

		private String XiongSha;

		private String XiongShaFangWei;

		private String Yi;

		private String ZhiRiXingShen;

		public String getBeiChongShengXiao() {
			return BeiChongShengXiao;
		}

		public String getCaiShen() {
			return CaiShen;
		}

		public String getDangRiShengXiao() {
			return DangRiShengXiao;
		}

		public String getFeiXingMonth() {
			return FeiXingMonth;
		}

		public String getFeiXingYear() {
			return FeiXingYear;
		}

		public String getFuShen() {
			return FuShen;
		}

		public String getGongLi() {
			return GongLi;
		}

		public int getId() {
			return Id;
		}

		public String getJi() {
			return Ji;
		}

		public int getJiRi() {
			return JiRi;
		}

		public String getJiShen() {
			return JiShen;
		}

		public int getJiaRi() {
			return JiaRi;
		}

		public String getJianXingZhiRi() {
			return JianXingZhiRi;
		}

		public String getJieQi() {
			return JieQi;
		}

		public String getJieQiTime() {
			return JieQiTime;
		}

		public String getJieRi() {
			return JieRi;
		}

		public String getJieRiShort() {
			return JieRiShort;
		}

		public String getJinRiBaZi() {
			return JinRiBaZi;
		}

		public String getJiuXingZhiRi() {
			return JiuXingZhiRi;
		}

		public String getNongLi() {
			return NongLi;
		}

		public String getNongLiDaXiao() {
			return NongLiDaXiao;
		}

		public String getPengZuBaiJi() {
			return PengZuBaiJi;
		}

		public String getRiQi() {
			return RiQi;
		}

		public String getRiShangQiShi() {
			return RiShangQiShi;
		}

		/**
		 * Returns the held list itself, so edits made through it change this bean.
		 */
		public ArrayList<SCNewBean> getSclist() {
			return sclist;
		}

		public String getShengMen() {
			return ShengMen;
		}

		public String getShengXiao() {
			return ShengXiao;
		}

		public String getShiChenJiXiong() {
			return ShiChenJiXiong;
		}

		public String getTaiShen() {
			return TaiShen;
		}

		public String getWeek() {
			return Week;
		}

		public String getWuXing() {
			return WuXing;
		}

		public String getXiShen() {
			return XiShen;
		}

		public String getXingSuZhiRi() {
			return XingSuZhiRi;
		}

		public String getXingZuo() {
			return XingZuo;
		}

		public String getXiongSha() {
			return XiongSha;
		}

		public String getXiongShaFangWei() {
			return XiongShaFangWei;
		}

		public String getYi() {
			return Yi;
		}

		public String getZhiRiXingShen() {
			return ZhiRiXingShen;
		}

		public void setBeiChongShengXiao(String beiChongShengXiao) {
			BeiChongShengXiao = beiChongShengXiao;
		}

		public void setCaiShen(String caiShen) {
			CaiShen = caiShen;
		}

		public void setDangRiShengXiao(String dangRiShengXiao) {
			DangRiShengXiao = dangRiShengXiao;
		}

		public void setFeiXingMonth(String feiXingMonth) {
			FeiXingMonth = feiXingMonth;
		}

		public void setFeiXingYear(String feiXingYear) {
			FeiXingYear = feiXingYear;
		}

		public void setFuShen(String fuShen) {
			FuShen = fuShen;
		}

		public void setGongLi(String gongLi) {
			GongLi = gongLi;
		}

		public void setId(int id) {
			Id = id;
		}

		public void setJi(String ji) {
			Ji = ji;
		}

		public void setJiRi(int jiRi) {
			JiRi = jiRi;
		}

		public void setJiShen(String jiShen) {
			JiShen = jiShen;
		}

		public void setJiaRi(int jiaRi) {
			JiaRi = jiaRi;
		}

		public void setJianXingZhiRi(String jianXingZhiRi) {
			JianXingZhiRi = jianXingZhiRi;
		}

		public void setJieQi(String jieQi) {
			JieQi = jieQi;
		}

		public void setJieQiTime(String jieQiTime) {
			JieQiTime = jieQiTime;
		}

		public void setJieRi(String jieRi) {
			JieRi = jieRi;
		}

		public void setJieRiShort(String jieRiShort) {
			JieRiShort = jieRiShort;
		}

		public void setJinRiBaZi(String jinRiBaZi) {
			JinRiBaZi = jinRiBaZi;
		}

		public void setJiuXingZhiRi(String jiuXingZhiRi) {
			JiuXingZhiRi = jiuXingZhiRi;
		}

		public void setNongLi(String nongLi) {
			NongLi = nongLi;
		}

		public void setNongLiDaXiao(String nongLiDaXiao) {
			NongLiDaXiao = nongLiDaXiao;
		}

		public void setPengZuBaiJi(String pengZuBaiJi) {
			PengZuBaiJi = pengZuBaiJi;
		}

		public void setRiQi(String riQi) {
			RiQi = riQi;
		}

		public void setRiShangQiShi(String riShangQiShi) {
			RiShangQiShi = riShangQiShi;
		}

		public void setSclist(ArrayList<SCNewBean> sclist) {
			this.sclist = sclist;
		}

		public void setShengMen(String shengMen) {
			ShengMen = shengMen;
		}

		public void setShengXiao(String shengXiao) {
			ShengXiao = shengXiao;
		}

		public void setShiChenJiXiong(String shiChenJiXiong) {
			ShiChenJiXiong = shiChenJiXiong;
		}

		public void setTaiShen(String taiShen) {
			TaiShen = taiShen;
		}

		public void setWeek(String week) {
			Week = week;
		}

		public void setWuXing(String wuXing) {
			WuXing = wuXing;
		}

		public void setXiShen(String xiShen) {
			XiShen = xiShen;
		}

		public void setXingSuZhiRi(String xingSuZhiRi) {
			XingSuZhiRi = xingSuZhiRi;
		}

		public void setXingZuo(String xingZuo) {
			XingZuo = xingZuo;
		}

		public void setXiongSha(String xiongSha) {
			XiongSha = xiongSha;
		}

		public void setXiongShaFangWei(String xiongShaFangWei) {
			XiongShaFangWei = xiongShaFangWei;
		}

		public void setYi(String yi) {
			Yi = yi;
		}

		public void setZhiRiXingShen(String zhiRiXingShen) {
			ZhiRiXingShen = zhiRiXingShen;
		}

	}

	/**
	 * Declares no serialVersionUID, so its serialization id follows the class structure and shifts
	 * when fields change. Like WnlNewBean, it is an inner class and keeps a reference to its
	 * enclosing response.
	 */
	public class SCNewBean implements Serializable {
		private String badGod;
		private String caiShen;
		private String chongsha;
		private String fuShen;
		private String goodGod;

		/**
		 * gz, id and sc are ints that default to 0. The other fields are Strings that default to
		 * null.
		 */
		private int gz;
		private int id;

		private String ji;

		private String jiXiong;

		private String riGanzhi;

		private int sc;

		private String shiGanzhi;

		private String shiWuXing;

		private String xiShen;

		private String yi;

		/**
		 * The accessors are sorted by name, and each one only reads or overwrites one field
		 * without any check.
		 */
		public String getBadGod() {
			return badGod;
		}

		public String getCaiShen() {
			return caiShen;
		}

		public String getChongsha() {
			return chongsha;
		}

		public String getFuShen() {
			return fuShen;
		}

		public String getGoodGod() {
			return goodGod;
		}

		public int getGz() {
			return gz;
		}

		public int getId() {
			return id;
		}

		public String getJi() {
			return ji;
		}

		public String getJiXiong() {
			return jiXiong;
		}

		public String getRiGanzhi() {
			return riGanzhi;
		}

		public int getSc() {
			return sc;
		}

		public String getShiGanzhi() {
			return shiGanzhi;
		}

		public String getShiWuXing() {
			return shiWuXing;
		}

		public String getXiShen() {
			return xiShen;
		}

		public String getYi() {
			return yi;
		}

		public void setBadGod(String badGod) {
			this.badGod = badGod;
		}

		public void setCaiShen(String caiShen) {
			this.caiShen = caiShen;
		}

		public void setChongsha(String chongsha) {
			this.chongsha = chongsha;
		}

		public void setFuShen(String fuShen) {
			this.fuShen = fuShen;
		}

		public void setGoodGod(String goodGod) {
			this.goodGod = goodGod;
		}

		public void setGz(int gz) {
			this.gz = gz;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setJi(String ji) {
			this.ji = ji;
		}

		public void setJiXiong(String jiXiong) {
			this.jiXiong = jiXiong;
		}

		public void setRiGanzhi(String riGanzhi) {
			this.riGanzhi = riGanzhi;
		}

		public void setSc(int sc) {
			this.sc = sc;
		}

		public void setShiGanzhi(String shiGanzhi) {
			this.shiGanzhi = shiGanzhi;
		}

		public void setShiWuXing(String shiWuXing) {
			this.shiWuXing = shiWuXing;
		}

		public void setXiShen(String xiShen) {
			this.xiShen = xiShen;
		}

		public void setYi(String yi) {
			this.yi = yi;
		}

	}
}
