/*
 * Carries a response whose dataList holds CollectNews entries, one flat record per item with
 * counters, texts and a url. CollectNews is an inner class, so each instance belongs to an
 * enclosing RespNewsCollect, and serializing one also writes that enclosing object. It has the
 * same members as RespMain.MainNews, without headPath and with an added int type. The two are
 * still distinct types, so a value of one cannot be passed where the other is expected.
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

public class RespNewsCollect extends BaseRespBean {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Null until setDataList is called. The getter returns this same list object, not a copy.
	 */
	private ArrayList<CollectNews> dataList;
	
	public ArrayList<CollectNews> getDataList() {
		return dataList;
	}
	
	public void setDataList(ArrayList<CollectNews> dataList) {
		this.dataList = dataList;
	}
	
	public class CollectNews implements Serializable{
		
		private static final long serialVersionUID = 1L;
		private int aid;
		/**
		 * The counters downcount, openCount, upcount and replycount are kept as strings defaulting
		 * to "", not as numbers, so any arithmetic on them needs parsing first.
		 */
		private String downcount = "";
		private String icon = "";
		private int id;
		private String introduction = "";
		private int isbig;
		private String MpCn = "";
		private String name = "";
		private String source = "";
		private String openCount = "";
		private String operateTime = "";
		private String title = "";
		/**
		 * Starts at 0 like the other int fields. Its values are not interpreted anywhere in this
		 * class.
		 */
		private int type;
		private String upcount = "";
		private String replycount = "";
		private String remark = "";
		
		private String url = "";
		
		public int getAid() {
			return aid;
		}
		
		public String getDowncount() {
			return downcount;
		}
		
		public String getIcon() {
			return icon;
		}
		
		public int getId() {
			return id;
		}
		
		public String getIntroduction() {
			return introduction;
		}
		
		public int getIsbig() {
			return isbig;
		}
		
		public String getMpCn() {
			return MpCn;
		}
		
		public String getName() {
			return name;
		}
		
		public String getOpenCount() {
			return openCount;
		}
		
		public String getOperateTime() {
			return operateTime;
		}
		
		public String getRemark() {
			return remark;
		}
		
		public String getReplycount() {
			return replycount;
		}
		
		public String getSource() {
			return source;
		}

		public String getTitle() {
			return title;
		}

		public int getType() {
			return type;
		}

		public String getUpcount() {
			return upcount;
		}

		public String getUrl() {
			return url;
		}

		public void setAid(int aid) {
			this.aid = aid;
		}
		
		public void setDowncount(String downcount) {
			this.downcount = downcount;
		}
		
		public void setIcon(String icon) {
			this.icon = icon;
		}
		
		public void setId(int id) {
			this.id = id;
		}
		
		public void setIntroduction(String introduction) {
			this.introduction = introduction;
		}
		
		public void setIsbig(int isbig) {
			this.isbig = isbig;
		}
		
		/**
		 * The parameter differs from the field MpCn only by case, so the unqualified name on the
		 * next line assigns the field.
		 */
		public void setMpCn(String mpCn) {
			MpCn = mpCn;
		}
		
		public void setName(String name) {
			this.name = name;
		}

		public void setOpenCount(String openCount) {
			this.openCount = openCount;
		}
		
		public void setOperateTime(String operateTime) {
			this.operateTime = operateTime;
		}
		
		public void setRemark(String remark) {
			this.remark = remark;
		}
		
		public void setReplycount(String replycount) {
			this.replycount = replycount;
		}

		public void setSource(String source) {
			this.source = source;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setType(int type) {
			this.type = type;
		}

		public void setUpcount(String upcount) {
			this.upcount = upcount;
		}
		
		public void setUrl(String url) {
			this.url = url;
		}
		
	}
}
