/*
 * Carries a response with a nowTime string and a dataList of Note records, each holding text,
 * author, image, counter and flag fields. Note is an inner class, so each instance is bound to an
 * enclosing RespNoteList, and serializing it writes that object too. Accessors read and write
 * fields directly, without checks.
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

public class RespNoteList extends BaseRespBean {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Defaults to "", so getNowTime returns "" rather than null before a value is set.
	 */
	private String nowTime = "";
	private ArrayList<Note> dataList;
	
	
	public ArrayList<Note> getDataList() {
		return dataList;
	}
	
	public String getNowTime() {
		return nowTime;
	}

	public void setDataList(ArrayList<Note> dataList) {
		this.dataList = dataList;
	}
	
	public void setNowTime(String nowTime) {
		this.nowTime = nowTime;
	}
	
	public class Note implements Serializable{
		
		private static final long serialVersionUID = 1L;
		
		/**
		 * Only area has a "" default. The other String fields and picUrls start as null, and the
		 * int fields start at 0.
		 */
		private String area = "";
		private String content;
		private int givepoint;
		private int goldCoin;
		private String headPath;
		private int id;
		private String nickName;
		private String operateTime;
		/**
		 * picUrl holds one string while picUrls holds a list. The two are set independently, and
		 * nothing here keeps them consistent.
		 */
		private String picUrl;
		private ArrayList<String> picUrls;
		private int points;
		private int privacy;
		private int replyNum;
		private int state;
		private int tid;
		private String title;
		private int uid;
		private int upNum;
		private int xspoint;
		/**
		 * Because this is a boolean, its getter is named isMyUp rather than getMyUp, following the
		 * JavaBeans naming rule for boolean properties.
		 */
		private boolean myUp;
		
		
		public String getArea() {
			return area;
		}
		
		public String getContent() {
			return content;
		}
		
		public int getGivepoint() {
			return givepoint;
		}
		
		public int getGoldCoin() {
			return goldCoin;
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
		
		public String getOperateTime() {
			return operateTime;
		}

		public String getPicUrl() {
			return picUrl;
		}
		
		public ArrayList<String> getPicUrls() {
			return picUrls;
		}
		
		public int getPoints() {
			return points;
		}
		
		public int getPrivacy() {
			return privacy;
		}
		
		public int getReplyNum() {
			return replyNum;
		}
		
		public int getState() {
			return state;
		}
		
		public int getTid() {
			return tid;
		}
		
		public String getTitle() {
			return title;
		}
		
		public int getUid() {
			return uid;
		}
		
		public int getUpNum() {
			return upNum;
		}
		
		public int getXspoint() {
			return xspoint;
		}
		
		public boolean isMyUp() {
			return myUp;
		}

		public void setArea(String area) {
			this.area = area;
		}
		
		public void setContent(String content) {
			this.content = content;
		}
		
		public void setGivepoint(int givepoint) {
			this.givepoint = givepoint;
		}
		
		public void setGoldCoin(int goldCoin) {
			this.goldCoin = goldCoin;
		}
		
		public void setHeadPath(String headPath) {
			this.headPath = headPath;
		}
		
		public void setId(int id) {
			this.id = id;
		}

		public void setMyUp(boolean myUp) {
			this.myUp = myUp;
		}
		
		public void setNickName(String nickName) {
			this.nickName = nickName;
		}
		
		public void setOperateTime(String operateTime) {
			this.operateTime = operateTime;
		}
		
		public void setPicUrl(String picUrl) {
			this.picUrl = picUrl;
		}
		
		/**
		 * Stores the caller's list itself, so later changes the caller makes to it are visible
		 * through getPicUrls.
		 */
		public void setPicUrls(ArrayList<String> picUrls) {
			this.picUrls = picUrls;
		}
		
		public void setPoints(int points) {
			this.points = points;
		}
		
		public void setPrivacy(int privacy) {
			this.privacy = privacy;
		}
		
		public void setReplyNum(int replyNum) {
			this.replyNum = replyNum;
		}
		
		public void setState(int state) {
			this.state = state;
		}
		
		public void setTid(int tid) {
			this.tid = tid;
		}		
		
		public void setTitle(String title) {
			this.title = title;
		}
		
		public void setUid(int uid) {
			this.uid = uid;
		}
		
		public void setUpNum(int upNum) {
			this.upNum = upNum;
		}
		
		public void setXspoint(int xspoint) {
			this.xspoint = xspoint;
		}
		
	}

}
