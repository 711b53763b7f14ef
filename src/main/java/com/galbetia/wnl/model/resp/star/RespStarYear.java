/*
 * Holds one year's result as plain mutable state: an Index of seven Strings, and a Luck that links
 * a Content block of twelve Strings, an Event block of five and four single-month blocks. Every
 * nested type is a non-static inner class, so each one must be created through an existing
 * RespStarYear (outer.new Index()) and keeps a reference to it. Nothing is validated or computed,
 * and each getter returns exactly what the last setter stored.
 */
package com.galbetia.wnl.model.resp.star;

import java.io.Serializable;

public class RespStarYear implements Serializable {

    /**
     * Both fields start null, so a new RespStarYear returns null from getIndex and getLuck until
     * the setters run, unlike the nested String fields, which start as "".
     */
    private Index index;
    private Luck luck;


    public Index getIndex() {
        return index;
    }

    public Luck getLuck() {
        return luck;
    }

    public void setIndex(Index index) {
        this.index = index;
    }

    public void setLuck(Luck luck) {
        this.luck = luck;
    }

    /**
     * Because Index is an inner class and not static, building one needs an enclosing
     * RespStarYear. Since that enclosing object is Serializable too, serializing an Index also
     * writes the RespStarYear it was created through.
     */
    public class Index implements Serializable {

        /**
         * Each field starts as "", so a getter called before its setter yields an empty string,
         * not null. A setter given null still stores null, because none of them checks its
         * argument.
         */
        private String all = "";
        private String love = "";
        private String work = "";
        private String money = "";
        private String school = "";
        private String health = "";
        private String point = "";

        public String getAll() {
            return all;
        }

        public String getHealth() {
            return health;
        }

        public String getLove() {
            return love;
        }

        public String getMoney() {
            return money;
        }

        public String getPoint() {
            return point;
        }

        public String getSchool() {
            return school;
        }

        public String getWork() {
            return work;
        }

        public void setAll(String all) {
            this.all = all;
        }

        public void setHealth(String health) {
            this.health = health;
        }

        public void setLove(String love) {
            this.love = love;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public void setWork(String work) {
            this.work = work;
        }

    }

    /**
     * Luck only links the other inner types. Its setters store the references they are given, so
     * changing a Content obtained from getContent changes what this Luck holds.
     */
    public class Luck implements Serializable {

        /**
         * These six references start null and stay null until set, so a call such as
         * getContent().getAll() on an unfilled Luck throws a NullPointerException.
         */
        private All all;
        private Content content;
        private Event event;
        private Love love;
        private Money money;
        private Work work;

        public All getAll() {
            return all;
        }

        public Content getContent() {
            return content;
        }

        public Event getEvent() {
            return event;
        }

        public Love getLove() {
            return love;
        }

        public Money getMoney() {
            return money;
        }

        public Work getWork() {
            return work;
        }

        public void setAll(All all) {
            this.all = all;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        public void setEvent(Event event) {
            this.event = event;
        }

        public void setLove(Love love) {
            this.love = love;
        }

        public void setMoney(Money money) {
            this.money = money;
        }

        public void setWork(Work work) {
            this.work = work;
        }

    }

    /**
     * Content has twelve Strings, each "" by default. The pairs all/all2, work/work2 and
     * money/money2 are independent fields, so setting one field of a pair leaves the other
     * unchanged.
     */
    public class Content implements Serializable {

        private String all = "";
        private String all2 = "";
        private String love = "";
        private String work = "";
        private String work2 = "";
        private String money = "";
        private String money2 = "";
        private String school = "";
        private String health = "";
        private String share = "";
        /**
         * Of the Index field names, all but point also appear in Content. The fields share,
         * liunian, travel and the ones ending in 2 exist only here, which matters when values are
         * copied between the two types field by field.
         */
        private String liunian = "";
        private String travel = "";

        public String getAll() {
            return all;
        }

        public String getAll2() {
            return all2;
        }

        public String getHealth() {
            return health;
        }

        public String getLiunian() {
            return liunian;
        }

        public String getLove() {
            return love;
        }

        public String getMoney() {
            return money;
        }

        public String getMoney2() {
            return money2;
        }

        public String getSchool() {
            return school;
        }

        public String getShare() {
            return share;
        }

        public String getTravel() {
            return travel;
        }

        public String getWork() {
            return work;
        }

        public String getWork2() {
            return work2;
        }

        public void setAll(String all) {
            this.all = all;
        }

        public void setAll2(String all2) {
            this.all2 = all2;
        }

        public void setHealth(String health) {
            this.health = health;
        }

        public void setLiunian(String liunian) {
            this.liunian = liunian;
        }

        public void setLove(String love) {
            this.love = love;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setMoney2(String money2) {
            this.money2 = money2;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public void setTravel(String travel) {
            this.travel = travel;
        }

        public void setWork(String work) {
            this.work = work;
        }

        public void setWork2(String work2) {
            this.work2 = work2;
        }

    }

    /**
     * The fields A1 to A5 are capitalized, while their accessors are getA1 to getA5. Under
     * java.beans naming those accessors map to the properties a1 to a5, so tools that read fields
     * and tools that read accessors see different keys.
     */
    public class Event implements Serializable {

        private String A1 = "";
        private String A2 = "";
        private String A3 = "";
        private String A4 = "";
        private String A5 = "";

        public String getA1() {
            return A1;
        }

        public String getA2() {
            return A2;
        }

        public String getA3() {
            return A3;
        }

        public String getA4() {
            return A4;
        }

        public String getA5() {
            return A5;
        }

        public void setA1(String A1) {
            this.A1 = A1;
        }

        public void setA2(String A2) {
            this.A2 = A2;
        }

        public void setA3(String A3) {
            this.A3 = A3;
        }

        public void setA4(String A4) {
            this.A4 = A4;
        }

        public void setA5(String A5) {
            this.A5 = A5;
        }

    }

    /**
     * Money, Work, Love and All each hold a single month String that stays "" until set. They are
     * separate types, so a value of one cannot be assigned where another is expected.
     */
    public class Money implements Serializable {

        private String month = "";

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

    }

    public class Work implements Serializable {

        private String month = "";

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

    }

    public class Love implements Serializable {

        private String month = "";

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

    }

    /**
     * All is a type, held by Luck.all, and is distinct from the String fields named all in Index
     * and Content.
     */
    public class All implements Serializable {

        private String month = "";

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

    }

}
