/*
 * Extends BaseRespBean with dataList, a list of Vote entries, each holding a vote's title,
 * content, totals and its own list of options. Vote is a non-static inner class of RespVoteList,
 * and options is a non-static inner class of Vote, so an option can only be created through a
 * Vote, which in turn needs a RespVoteList. The three vopid strings start empty while the other
 * strings and the options list start null.
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 投票列表
 */
public class RespVoteList extends BaseRespBean {

	private static final long serialVersionUID = 1L;

	private ArrayList<Vote> dataList;// 数据

	public ArrayList<Vote> getDataList() {
		return dataList;
	}

	public void setDataList(ArrayList<Vote> dataList) {
		this.dataList = dataList;
	}

	// 投票结构
	public class Vote implements Serializable {

		private static final long serialVersionUID = 1L;

		private String vopid = "";// 投票信息id
		private String v_vopid = "";// 投票id
		private String u_vopid = "";// 用户，投票id
		private int uid;// 投票网友id
		private String nickName;// 投票网友账号
		private String headPath;// 投票网友头像
		private int id;// 内部id
		private String title;// 投票标题
		private String content;// 投票内容
		private String picUrl;// url
		private String vcode;// 内部code
		/**
		 * votenum is the total as received; it is not recomputed from the options' own votenum
		 * values.
		 */
		private int votenum;// 投票总数
		private int goldCoin;// 交易积分
		private int points;// 得分
		private String closeTime;// 投票关闭时间
		
		/**
		 * Null until setOptions runs, so callers must check for null before looping over options.
		 */
		private ArrayList<options> options;// 选项列表
		
		public String getCloseTime() {
			return closeTime;
		}

		public String getContent() {
			return content;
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

		public ArrayList<options> getOptions() {
			return options;
		}

		public String getPicUrl() {
			return picUrl;
		}

		public int getPoints() {
			return points;
		}

		public String getTitle() {
			return title;
		}

		public String getU_vopid() {
			return u_vopid;
		}

		public int getUid() {
			return uid;
		}

		public String getV_vopid() {
			return v_vopid;
		}

		public String getVcode() {
			return vcode;
		}

		public String getVopid() {
			return vopid;
		}
		public int getVotenum() {
			return votenum;
		}

		public void setCloseTime(String closeTime) {
			this.closeTime = closeTime;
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

		public void setId(int id) {
			this.id = id;
		}

		public void setNickName(String nickName) {
			this.nickName = nickName;
		}

		public void setOptions(ArrayList<options> options) {
			this.options = options;
		}

		public void setPicUrl(String picUrl) {
			this.picUrl = picUrl;
		}

		public void setPoints(int points) {
			this.points = points;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setU_vopid(String u_vopid) {
			this.u_vopid = u_vopid;
		}

		public void setUid(int uid) {
			this.uid = uid;
		}

		public void setV_vopid(String v_vopid) {
			this.v_vopid = v_vopid;
		}

		public void setVcode(String vcode) {
			this.vcode = vcode;
		}

		public void setVopid(String vopid) {
			this.vopid = vopid;
		}

		public void setVotenum(int votenum) {
			this.votenum = votenum;
		}

		
		// 投票选项
		public class options implements Serializable {

			/**
			 * options declares no serialVersionUID, so Java computes one from the class shape and
			 * adding or removing a member changes it; its serialized form also carries the
			 * enclosing Vote.
			 */
			private String content;
			private int id;
			/**
			 * ono is kept apart from id and votenum; the list is not ordered by ono here.
			 */
			private int ono;
			private int votenum;

			public String getContent() {
				return content;
			}

			public int getId() {
				return id;
			}

			public int getOno() {
				return ono;
			}

			public int getVotenum() {
				return votenum;
			}

			public void setContent(String content) {
				this.content = content;
			}

			public void setId(int id) {
				this.id = id;
			}

			public void setOno(int ono) {
				this.ono = ono;
			}

			public void setVotenum(int votenum) {
				this.votenum = votenum;
			}

		}

	}

}
