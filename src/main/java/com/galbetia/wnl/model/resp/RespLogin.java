/*
 * Carries a login reply as a list of LoginBean records holding a user's profile text, account
 * counters and status flags. Most String fields start as "", but myCode and sCode have no
 * initialiser and stay null until set, and every int starts at 0. LoginBean is a non-static inner
 * class, so each record is created through an enclosing RespLogin and keeps a reference to it.
 * Neither class derives or checks any value; every method is a plain field read or write.
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * RespLogin itself declares no serialVersionUID, unlike its LoginBean entries, so the runtime
 * computes one from this class's structure.
 */
public class RespLogin extends BaseRespBean{
	/**
	 * Null until setDataList is called, and the setter keeps the given list rather than a copy.
	 */
	private ArrayList<LoginBean> dataList;
	
	public ArrayList<LoginBean> getDataList() {
		return dataList;
	}
	
	public void setDataList(ArrayList<LoginBean> dataList) {
		this.dataList = dataList;
	}

	/**
	 * Serializing a LoginBean also writes the enclosing RespLogin, because a non-static inner
	 * class holds a hidden reference to its outer instance.
	 */
	public class LoginBean implements Serializable{
		private static final long serialVersionUID = 1L;
		
		private String loginName = "";//登录名
		private String password = "";//登录密码
		private String nickName = "";//昵称
		private String headPath = "";//图片路径
		private String star = "";//星座
		private String email = "";//邮箱
		private String sex = "";//性别
		private String phone = "";//手机号
		private String signature = "";//个性签名
		private String QQ = "";//QQ号
		/**
		 * birthday and registerTime are plain text; nothing here parses them, so their format is
		 * whatever the setter received.
		 */
		private String birthday = "";//生日
		private String work = "";//职业
		private String marry = "";//婚否
		private String realName = "";//真实姓名
		private String autoLevel = "";
		private String skill = "";//特长
		private String introduce = "";//个人简介
		private String registerTime = "";//注册时间
		/**
		 * isPayTime is a String while isPay is an int, and each has its own setter, so nothing in
		 * this bean keeps the two consistent.
		 */
		private String isPayTime = "";//购买到期时长
		
		/**
		 * Every int reads 0 when never set, so within this bean 0 cannot be told apart from an
		 * absent value.
		 */
		private int id;
		private int state;
		private int registerType;//注册类型
		private int bcount;
		private int buyMonth;
		private int num;
		private int registerSorce;
		private int gcount;
		/**
		 * points, lockPoint and goldCoin use the same names and int type as in
		 * RespGetPoints.GetPoints, so values can be copied between the two without conversion.
		 */
		private int points;//积分
		private int issign;//是否已经签到
		private int signCount;//签到的次数
		private int lockPoint;//锁定积分
		/**
		 * isPay, issign, isAttention, nickIsEdit and auth are ints rather than booleans, and any
		 * value is stored as given; setIsPay(2) leaves isPay at 2.
		 */
		private int isPay;//是否为会员
		private int isAttention;//是否关注
		private int nickIsEdit;//昵称是否已经编辑
		private int auth;//认证状态
		private int goldCoin;//金币
		/**
		 * These two lack the "" default, so getMyCode and getsCode return null on a fresh bean
		 * while getNickName returns "".
		 */
		private String myCode;
		private String sCode;
		
		/**
		 * Getters come first and setters after, each block in alphabetical order of field name.
		 */
		public int getAuth() {
			return auth;
		}
		public String getAutoLevel() {
			return autoLevel;
		}
		public int getBcount() {
			return bcount;
		}
		public String getBirthday() {
			return birthday;
		}
		public int getBuyMonth() {
			return buyMonth;
		}
		public String getEmail() {
			return email;
		}
		public int getGcount() {
			return gcount;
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
		public String getIntroduce() {
			return introduce;
		}
		public int getIsAttention() {
			return isAttention;
		}
		public int getIsPay() {
			return isPay;
		}
		public String getIsPayTime() {
			return isPayTime;
		}
		public int getIssign() {
			return issign;
		}
		public int getLockPoint() {
			return lockPoint;
		}
		public String getLoginName() {
			return loginName;
		}
		public String getMarry() {
			return marry;
		}
		public String getMyCode() {
			return myCode;
		}
		public int getNickIsEdit() {
			return nickIsEdit;
		}
		public String getNickName() {
			return nickName;
		}
		public int getNum() {
			return num;
		}
		public String getPassword() {
			return password;
		}
		public String getPhone() {
			return phone;
		}
		public int getPoints() {
			return points;
		}
		public String getQQ() {
			return QQ;
		}
		public String getRealName() {
			return realName;
		}
		public int getRegisterSorce() {
			return registerSorce;
		}
		public String getRegisterTime() {
			return registerTime;
		}
		public int getRegisterType() {
			return registerType;
		}
		public String getSex() {
			return sex;
		}
		public int getSignCount() {
			return signCount;
		}
		public String getSignature() {
			return signature;
		}
		public String getSkill() {
			return skill;
		}
		public String getStar() {
			return star;
		}
		public int getState() {
			return state;
		}
		public String getWork() {
			return work;
		}
		/**
		 * Named getsCode with a lowercase s to match the field sCode as written; setsCode follows
		 * the same form.
		 */
		public String getsCode() {
			return sCode;
		}
		public void setAuth(int auth) {
			this.auth = auth;
		}
		public void setAutoLevel(String autoLevel) {
			this.autoLevel = autoLevel;
		}
		public void setBcount(int bcount) {
			this.bcount = bcount;
		}
		public void setBirthday(String birthday) {
			this.birthday = birthday;
		}
		public void setBuyMonth(int buyMonth) {
			this.buyMonth = buyMonth;
		}
		public void setEmail(String email) {
			this.email = email;
		}
		public void setGcount(int gcount) {
			this.gcount = gcount;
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
		public void setIntroduce(String introduce) {
			this.introduce = introduce;
		}
		public void setIsAttention(int isAttention) {
			this.isAttention = isAttention;
		}
		public void setIsPay(int isPay) {
			this.isPay = isPay;
		}
		public void setIsPayTime(String isPayTime) {
			this.isPayTime = isPayTime;
		}
		public void setIssign(int issign) {
			this.issign = issign;
		}
		public void setLockPoint(int lockPoint) {
			this.lockPoint = lockPoint;
		}
		public void setLoginName(String loginName) {
			this.loginName = loginName;
		}
		public void setMarry(String marry) {
			this.marry = marry;
		}
		public void setMyCode(String myCode) {
			this.myCode = myCode;
		}
		public void setNickIsEdit(int nickIsEdit) {
			this.nickIsEdit = nickIsEdit;
		}
		public void setNickName(String nickName) {
			this.nickName = nickName;
		}
		public void setNum(int num) {
			this.num = num;
		}
		public void setPassword(String password) {
			this.password = password;
		}
		public void setPhone(String phone) {
			this.phone = phone;
		}
		public void setPoints(int points) {
			this.points = points;
		}
		/**
		 * The parameter qQ differs from the field QQ only in case, so the assignment needs no this
		 * qualifier.
		 */
		public void setQQ(String qQ) {
			QQ = qQ;
		}
		public void setRealName(String realName) {
			this.realName = realName;
		}
		public void setRegisterSorce(int registerSorce) {
			this.registerSorce = registerSorce;
		}
		public void setRegisterTime(String registerTime) {
			this.registerTime = registerTime;
		}
		public void setRegisterType(int registerType) {
			this.registerType = registerType;
		}
		public void setSex(String sex) {
			this.sex = sex;
		}
		public void setSignCount(int signCount) {
			this.signCount = signCount;
		}
		public void setSignature(String signature) {
			this.signature = signature;
		}
		public void setSkill(String skill) {
			this.skill = skill;
		}
		public void setStar(String star) {
			this.star = star;
		}
		/**
		 * state is stored as given; nothing here restricts it to a set of values.
		 */
		public void setState(int state) {
			this.state = state;
		}
		public void setWork(String work) {
			this.work = work;
		}
		public void setsCode(String sCode) {
			this.sCode = sCode;
		}
	}
}
