/*
 * Extends BaseRespBean with dataList, a list of VoteComment entries, each tying a user's comment
 * text to the vote option chosen. VoteComment is a non-static inner class, so entries exist only
 * through an enclosing RespVoteComment instance. Text fields default to empty strings and numbers
 * to 0, so getters never return null unless null is stored.
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 投票评论
 */
public class RespVoteComment extends BaseRespBean {

	private static final long serialVersionUID = 1L;

	private ArrayList<VoteComment> dataList;// 数据

	public ArrayList<VoteComment> getDataList() {
		return dataList;
	}

	public void setDataList(ArrayList<VoteComment> dataList) {
		this.dataList = dataList;
	}

	// 评论结构
	public class VoteComment implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * vopid is an int here, while RespVoteList.Vote holds its vopid as a String, so matching
		 * the two needs a conversion.
		 */
		private int vopid;// 选项id
		private int uid;// 用户uid
		private String nickName = "";// 昵称
		private String headPath = "";// 头像
		private String content = "";// 评论
		private String optioninfo = "";// 选择
		private String operateTime = "";// 发布时间

		/**
		 * goldCoin and points are separate ints; nothing here links or totals them.
		 */
		private int goldCoin;// 交易积分
		private int points;// 得分

		public String getContent() {
			return content;
		}

		public int getGoldCoin() {
			return goldCoin;
		}

		public String getHeadPath() {
			return headPath;
		}

		public String getNickName() {
			return nickName;
		}

		public String getOperateTime() {
			return operateTime;
		}

		public String getOptioninfo() {
			return optioninfo;
		}

		public int getPoints() {
			return points;
		}

		public int getUid() {
			return uid;
		}

		public int getVopid() {
			return vopid;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setGoldCoin(int goldCoin) {
			this.goldCoin = goldCoin;
		}

		public void setHeadPath(String headPath) {
			this.headPath = headPath;
		}

		public void setNickName(String nickName) {
			this.nickName = nickName;
		}

		public void setOperateTime(String operateTime) {
			this.operateTime = operateTime;
		}

		public void setOptioninfo(String optioninfo) {
			this.optioninfo = optioninfo;
		}

		public void setPoints(int points) {
			this.points = points;
		}

		public void setUid(int uid) {
			this.uid = uid;
		}

		public void setVopid(int vopid) {
			this.vopid = vopid;
		}

	}

}
