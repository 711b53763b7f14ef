/*
 * Extends BaseRespBean with nowTime and dataList, a list of WishCommentBean posts; each post
 * carries its own replyData list of ReplayData replies, giving a two-level thread. Both inner
 * classes are non-static members of RespWishComment, so a ReplayData is created through a
 * RespWishComment instance, not through the WishCommentBean that lists it. No class in this file
 * declares a serialVersionUID, so Java derives one from each class's shape and any member change
 * alters it.
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 祝愿评论
 */
public class RespWishComment extends BaseRespBean {

	/**
	 * Null until setDataList runs; nowTime, by contrast, starts as an empty string.
	 */
	private ArrayList<WishCommentBean> dataList;// 查询祝愿数据源
	/**
	 * A plain string with no parsing here; callers comparing it with operateTime values must parse
	 * both themselves.
	 */
	private String nowTime = "";

	public ArrayList<WishCommentBean> getDataList() {
		return dataList;
	}

	public String getNowTime() {
		return nowTime;
	}

	public void setDataList(ArrayList<WishCommentBean> dataList) {
		this.dataList = dataList;
	}

	public void setNowTime(String nowTime) {
		this.nowTime = nowTime;
	}

	// 结构-回复
	public class ReplayData implements Serializable {

		private int id;// 回复内部Id
		private int nid;// 用户祝福ID
		private int fuid;// 评论用户ID
		/**
		 * With 0 marking a reply made straight to the wish, a nonzero tuid together with tnickname
		 * names the user being answered.
		 */
		private int tuid;// 回复用户ID(若直接回复祝福，其值为0)
		private String fnickname = "";// 评论用户nickname
		private String tnickname = "";// 回复用户nickname
		private String content = "";// 回复内容
		private String operateTime = "";// 录入时间
		/**
		 * rid and tuid each describe whether a reply is direct, as two separate fields; nothing
		 * here keeps them consistent.
		 */
		private int rid;// 直接回复(1)

		public String getContent() {
			return content;
		}

		public String getFnickname() {
			return fnickname;
		}

		public int getFuid() {
			return fuid;
		}

		public int getId() {
			return id;
		}

		public int getNid() {
			return nid;
		}

		public String getOperateTime() {
			return operateTime;
		}

		public int getRid() {
			return rid;
		}

		public String getTnickname() {
			return tnickname;
		}

		public int getTuid() {
			return tuid;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setFnickname(String fnickname) {
			this.fnickname = fnickname;
		}

		public void setFuid(int fuid) {
			this.fuid = fuid;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setNid(int nid) {
			this.nid = nid;
		}

		public void setOperateTime(String operateTime) {
			this.operateTime = operateTime;
		}

		public void setRid(int rid) {
			this.rid = rid;
		}

		public void setTnickname(String tnickname) {
			this.tnickname = tnickname;
		}

		public void setTuid(int tuid) {
			this.tuid = tuid;
		}
	}

	// 结构-祝愿
	public class WishCommentBean implements Serializable {

		private int id;// 祝愿内部id
		private String nickName = "";// 用户昵称
		private String operateTime = "";// 发布时间
		/**
		 * points and goldCoin are separate ints, both defaulting to 0; nothing here checks one
		 * against the other.
		 */
		private int points;// 所需积分
		private int uid;// 用户id
		private int auth;// 作者等级
		private int goldCoin;// 消耗积分
		private int p_lc;// 楼层数
		private String content = "";// 楼层内容
		private String headPath = "";// 用户头像
		private int lc;// 评论楼
		/**
		 * p_operateTime, p_content and p_nickName describe the comment, kept beside the post's own
		 * operateTime, content and nickName; a display of either side must take its fields from
		 * the matching set.
		 */
		private String p_operateTime = "";// 评论发布时间
		private String p_content = "";// 评论内容
		private String p_nickName = "";// 评论昵称
		/**
		 * autoLevel is a string while auth is an int; each has its own getter and neither is
		 * derived from the other.
		 */
		private String autoLevel = "";
		private int xspoint;
		
		/**
		 * Null until setReplyData runs, so a post with no replies may hold a null list rather than
		 * an empty one.
		 */
		private ArrayList<ReplayData> replyData;// 回复数据源

		public int getAuth() {
			return auth;
		}

		public String getAutoLevel() {
			return autoLevel;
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

		public int getLc() {
			return lc;
		}

		public String getNickName() {
			return nickName;
		}

		public String getOperateTime() {
			return operateTime;
		}

		public String getP_content() {
			return p_content;
		}

		public int getP_lc() {
			return p_lc;
		}

		public String getP_nickName() {
			return p_nickName;
		}

		public String getP_operateTime() {
			return p_operateTime;
		}

		public int getPoints() {
			return points;
		}

		public ArrayList<ReplayData> getReplyData() {
			return replyData;
		}

		public int getUid() {
			return uid;
		}

		public int getXspoint() {
			return xspoint;
		}

		public void setAuth(int auth) {
			this.auth = auth;
		}

		public void setAutoLevel(String autoLevel) {
			this.autoLevel = autoLevel;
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

		public void setLc(int lc) {
			this.lc = lc;
		}

		public void setNickName(String nickName) {
			this.nickName = nickName;
		}

		public void setOperateTime(String operateTime) {
			this.operateTime = operateTime;
		}

		public void setP_content(String p_content) {
			this.p_content = p_content;
		}

		public void setP_lc(int p_lc) {
			this.p_lc = p_lc;
		}

		public void setP_nickName(String p_nickName) {
			this.p_nickName = p_nickName;
		}

		public void setP_operateTime(String p_operateTime) {
			this.p_operateTime = p_operateTime;
		}

		public void setPoints(int points) {
			this.points = points;
		}

		public void setReplyData(ArrayList<ReplayData> replyData) {
			this.replyData = replyData;
		}

		public void setUid(int uid) {
			this.uid = uid;
		}

		public void setXspoint(int xspoint) {
			this.xspoint = xspoint;
		}

	}
}
