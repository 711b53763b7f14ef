/*
 * Carries a response status from BaseRespBean plus a list of Business entries, each describing an
 * offer with text fields and its own list of PayType options. Data flows from the outer list to
 * each Business and from there to its PayType list; all three levels are plain serializable value
 * objects with only getters and setters.
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

public class RespBusiness extends BaseRespBean {
    private static final long serialVersionUID = 1L;
    /**
     * Null until setDataList runs, and stored by reference.
     */
    private ArrayList<Business> dataList;

    public ArrayList<Business> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<Business> dataList) {
        this.dataList = dataList;
    }

    /**
     * Non-static inner class of RespBusiness, not of Business, even though Business holds the list
     * of these; creating one in code still needs a RespBusiness, and serialization writes that
     * object too.
     */
    public class PayType implements Serializable{
        private static final long serialVersionUID = 1L;

        public int getBuyMonth() {
            return buyMonth;
        }

        public void setBuyMonth(int buyMonth) {
            this.buyMonth = buyMonth;
        }

        /**
         * buyMonth, price, discount_pirce and state are ints that start at 0, so an unset price
         * reads as 0.
         */
        private int buyMonth;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        private String name = "";

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        private String type = "";

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        private int price;

        public int getDiscount_pirce() {
            return discount_pirce;
        }

        public void setDiscount_pirce(int discount_pirce) {
            this.discount_pirce = discount_pirce;
        }

        /**
         * discount_pirce is stored as given; nothing here checks it against price or computes one
         * from the other, so with price 100 and discount_pirce 120 both are kept unchanged.
         */
        private int discount_pirce;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        private int state;

        public String getPaydesc() {
            return paydesc;
        }

        public void setPaydesc(String paydesc) {
            this.paydesc = paydesc;
        }

        /**
         * paydesc, name and type start as "" and are returned as stored.
         */
        private String paydesc = "";
    }

    /**
     * Groups offer text with its PayType options; non-static, so it also needs an enclosing
     * RespBusiness and carries it when serialized.
     */
    public class Business implements Serializable{
        private static final long serialVersionUID = 1L;
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        private String title="";
        private String content="";
        /**
         * discount here is free text, unlike the int discount_pirce on PayType; nothing ties the
         * two together.
         */
        private String discount="";
        private String url="";

        public ArrayList<PayType> get_list() {
            return _list;
        }

        public void set_list(ArrayList<PayType> _list) {
            this._list = _list;
        }

        /**
         * _list starts as null, so a Business with no options set returns null from get_list, not
         * an empty list.
         */
        private ArrayList<PayType> _list;

        public String getDiscount_desc() {
            return discount_desc;
        }

        public void setDiscount_desc(String discount_desc) {
            this.discount_desc = discount_desc;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        private String discount_desc = "";
        private String image = "";
    }
}
