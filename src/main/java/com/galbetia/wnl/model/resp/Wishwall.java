/*
 * Carries a wish-wall response made of a current-time string and a list of WishBean entries. Each
 * entry holds ids, counters, text fields, vote flags and a nested list of Up entries. Both nested
 * types are non-static inner classes, so each instance needs an enclosing Wishwall to be created.
 * String fields start with defaults and the up list is guarded against null, while dataList has no
 * default at all.
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

public class Wishwall extends BaseRespBean {

    /**
     * One element of WishBean's up list: an int id, which defaults to 0, and a head path string,
     * which defaults to empty.
     */
    public class Up implements Serializable {
        private int id;

        private String headPath = "";

        public String getHeadPath() {
            return headPath;
        }

        public int getId() {
            return id;
        }

        public void setHeadPath(String headPath) {
            this.headPath = headPath;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * Counters are ints that default to 0, and most strings default to empty. The exceptions are
     * area, which defaults to "不显示", and isUp, which defaults to "0", so a value that was never
     * set reads as those strings rather than as empty.
     */
    public class WishBean implements Serializable {
        private int id;
        private int uid;
        private int points;
        private int upNum;
        private int downNum;
        private int answerNum;
        private String qName = "";
        private String content = "";
        private String operateTime = "";
        private String nickName = "";
        private String headPath = "";
        private String path = "";
        private String area = "不显示";
        /**
         * myUp and myDown are independent booleans. Nothing in this class ties them to each other
         * or to isUp, upNum or downNum, so a caller changing one must update the related fields
         * itself.
         */
        private boolean myUp;
        private boolean myDown;
        /**
         * A string flag rather than a boolean, with the text "0" as its default, so compare it as
         * a string.
         */
        private String isUp = "0";
        private int goldCoin;

        /**
         * Starts as an empty list, but setUpList can replace it with null, which getUpList then
         * repairs on the next read.
         */
        private ArrayList<Up> upList = new ArrayList<Up>();

        private String type_smallpic="";
        private String type_bigpic="";
        private String type_name="";
        public int getAnswerNum() {
            return answerNum;
        }

        public String getArea() {
            return area;
        }

        public String getContent() {
            return content;
        }

        public int getDownNum() {
            return downNum;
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

        public String getIsUp() {
            return isUp;
        }

        public String getNickName() {
            return nickName;
        }

        public String getOperateTime() {
            return operateTime;
        }

        public String getPath() {
            return path;
        }

        public int getPoints() {
            return points;
        }

        public String getType_bigpic() {
            return type_bigpic;
        }

        public String getType_name() {
            return type_name;
        }

        public String getType_smallpic() {
            return type_smallpic;
        }

        public int getUid() {
            return uid;
        }

        public ArrayList<Up> getUpList() {
            // Replaces a null list with a new empty one and stores it. Callers can therefore
            // always iterate or add to the result, and later calls return that same stored list.
            if(upList==null){
                upList=new ArrayList<>();
            }
            return upList;
        }

        public int getUpNum() {
            return upNum;
        }

        public String getqName() {
            return qName;
        }

        public boolean isMyDown() {
            return myDown;
        }

        public boolean isMyUp() {
            return myUp;
        }

        public void setAnswerNum(int answerNum) {
            this.answerNum = answerNum;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDownNum(int downNum) {
            this.downNum = downNum;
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

        public void setIsUp(String isUp) {
            this.isUp = isUp;
        }

        public void setMyDown(boolean myDown) {
            this.myDown = myDown;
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

        public void setPath(String path) {
            this.path = path;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public void setType_bigpic(String type_bigpic) {
            this.type_bigpic = type_bigpic;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setType_smallpic(String type_smallpic) {
            this.type_smallpic = type_smallpic;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        /**
         * Stores the given reference as it is, null included. The list is shared with the caller,
         * so later changes on either side show up in both.
         */
        public void setUpList(ArrayList<Up> upList) {
            this.upList = upList;
        }

        public void setUpNum(int upNum) {
            this.upNum = upNum;
        }

        public void setqName(String qName) {
            this.qName = qName;
        }
    }


    // 当前时间
    private String nowTime = "";
    /**
     * No default, so getDataList returns null until setDataList has run, unlike upList inside each
     * entry.
     */
    private ArrayList<WishBean> dataList;

    public ArrayList<WishBean> getDataList() {
        return dataList;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setDataList(ArrayList<WishBean> dataList) {
        this.dataList = dataList;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }
}
