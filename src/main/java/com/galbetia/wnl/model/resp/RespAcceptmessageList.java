/*
 * Carries a response status from BaseRespBean plus a list of received messages, each holding
 * sender, message and time fields. The outer class owns the list, and each message is an instance
 * of the inner MyAcceptMessage class.
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

public class RespAcceptmessageList extends BaseRespBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Null until setDataList is called; the setter keeps the caller's list, not a copy.
	 */
	private ArrayList<MyAcceptMessage> dataList;

	

	public ArrayList<MyAcceptMessage> getDataList() {
		return dataList;
	}



	public void setDataList(ArrayList<MyAcceptMessage> dataList) {
		this.dataList = dataList;
	}



	/**
	 * Non-static inner class, so creating one in code needs an enclosing RespAcceptmessageList,
	 * and Java serialization writes that outer object with each message. Its own serialVersionUID
	 * is fixed at 1L.
	 */
	public class MyAcceptMessage implements Serializable{
		private static final long serialVersionUID = 1L;
		private int fuid;//发送人Id
		private String headPath;
		private String nickName;//发送人昵称
		private int nid;//消息id
		private String content;//消息内容
		/**
		 * tuid is a String while fuid is an int, so comparing a sender with a receiver needs a
		 * conversion. The String fields here start as null.
		 */
		private String tuid;
         private String operateTime;
         private int id;




		public String getContent() {
			return content;
		}

		public int getFuid() {
			return fuid;
		}

		public String getHeadPath() {
			return headPath;
		}

		public int getId() {
			return id;
		}

		public String getNickName() {
			return nickName;
		}

		public int getNid() {
			return nid;
		}

		public String getOperateTime() {
			return operateTime;
		}

		public String getTuid() {
			return tuid;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setFuid(int fuid) {
			this.fuid = fuid;
		}

		public void setHeadPath(String headPath) {
			this.headPath = headPath;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setNickName(String nickName) {
			this.nickName = nickName;
		}

		public void setNid(int nid) {
			this.nid = nid;
		}

		public void setOperateTime(String operateTime) {
			this.operateTime = operateTime;
		}

		public void setTuid(String tuid) {
			this.tuid = tuid;
		}
	}



	
}
