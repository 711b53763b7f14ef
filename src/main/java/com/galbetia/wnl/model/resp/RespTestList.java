/*
 * Extends BaseRespBean with dataList, a list of Test entries describing psychological test
 * articles. Every Test field is a String, including the counters and the isbig flag, so any
 * numeric use needs parsing by the caller. Test is a non-static inner class and must be created
 * through an enclosing RespTestList instance.
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 心理测试
 */
public class RespTestList extends BaseRespBean {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until setDataList runs; no empty list is created here.
	 */
	private ArrayList<Test> dataList;// 数据

	public ArrayList<Test> getDataList() {
		return dataList;
	}

	public void setDataList(ArrayList<Test> dataList) {
		this.dataList = dataList;
	}

	// 结构
	public class Test implements Serializable {

		private static final long serialVersionUID = 1L;

		private String id = "";// 内部Id
		private String url = "";// url
		/**
		 * Holds "0" or "1" as text; the default empty string matches neither, so an equals("1")
		 * test reads a missing value as false.
		 */
		private String isbig = "";// 是否为大图(0否,1是)
		private String title = "";// 标题
		private String source = "";// 来源
		private String introduction = "";// 简介
		/**
		 * openCount, upcount, downcount and replycount are strings, so Integer.parseInt on the
		 * default "" throws NumberFormatException.
		 */
		private String openCount = "";// 打开次数
		private String upcount = "";// 赞的个数
		private String type = "";// 类型
		private String type_cn = "";// 类型中文
		private String downcount = "";// 下载次数
		private String replycount = "";// 回复次数
		private String operateTime = "";// 录入时间
		/**
		 * The only Test field with no initializer, so getIcon may return null where the other
		 * getters return "".
		 */
		private String icon;// 图标地址

		public String getDowncount() {
			return downcount;
		}

		public String getIcon() {
			return icon;
		}

		public String getId() {
			return id;
		}

		public String getIntroduction() {
			return introduction;
		}

		public String getIsbig() {
			return isbig;
		}

		public String getOpenCount() {
			return openCount;
		}

		public String getOperateTime() {
			return operateTime;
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

		public String getType() {
			return type;
		}

		public String getType_cn() {
			return type_cn;
		}

		public String getUpcount() {
			return upcount;
		}

		public String getUrl() {
			return url;
		}

		public void setDowncount(String downcount) {
			this.downcount = downcount;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setIntroduction(String introduction) {
			this.introduction = introduction;
		}

		public void setIsbig(String isbig) {
			this.isbig = isbig;
		}

		public void setOpenCount(String openCount) {
			this.openCount = openCount;
		}

		public void setOperateTime(String operateTime) {
			this.operateTime = operateTime;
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

		public void setType(String type) {
			this.type = type;
		}

		public void setType_cn(String type_cn) {
			this.type_cn = type_cn;
		}

		public void setUpcount(String upcount) {
			this.upcount = upcount;
		}

		public void setUrl(String url) {
			this.url = url;
		}

	}

}
