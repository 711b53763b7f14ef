/*
 * Holds a response whose dataList is a list of named groups (Main), each carrying a list of
 * MainNews entries, so data goes from RespMain to Main to MainNews. Main and MainNews are inner
 * (non-static) classes, so each instance is tied to an enclosing RespMain and is created through
 * one, as in resp.new Main(). Every accessor reads or writes a field directly, with no checks or
 * copies.
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

public class RespMain extends BaseRespBean {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Stays null until setDataList is called. The getter hands back this same list, so changes
	 * made through it show up here.
	 */
	private ArrayList<Main> dataList;

	public ArrayList<Main> getDataList() {
		return dataList;
	}

	public void setDataList(ArrayList<Main> dataList) {
		this.dataList = dataList;
	}
	
	/**
	 * Because Main is an inner class, serializing a Main also writes out the enclosing RespMain it
	 * refers to.
	 */
	public class Main implements Serializable{
		
		private static final long serialVersionUID = 1L;
		/**
		 * Null until setList is called, unlike the String fields of MainNews, which start as "".
		 */
		private ArrayList<MainNews> list;
		private String name;

		public ArrayList<MainNews> getList() {
			return list;
		}
		public String getName() {
			return name;
		}

		public void setList(ArrayList<MainNews> list) {
			this.list = list;
		}

		public void setName(String name) {
			this.name = name;
		}
	
	}
	
	/**
	 * Every String field starts as "", so a getter returns "" rather than null unless a setter was
	 * given null. The int fields start at 0. The counters downcount, openCount, upcount and
	 * replycount are kept as strings, not numbers.
	 */
	public class MainNews implements Serializable{

		private static final long serialVersionUID = 1L;
		private String url = "";
		private int aid;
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
		private String upcount = "";
		private String replycount = "";
		private String remark = "";
		
		private String headPath = "";
		
		public int getAid() {
			return aid;
		}
		public String getDowncount() {
			return downcount;
		}
		public String getHeadPath() {
			return headPath;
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
		public void setHeadPath(String headPath) {
			this.headPath = headPath;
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
		 * The parameter differs from the field MpCn only by case, so the bare name on the next
		 * line refers to the field.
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
		public void setUpcount(String upcount) {
			this.upcount = upcount;
		}
		public void setUrl(String url) {
			this.url = url;
		}
		
		
	}
}
