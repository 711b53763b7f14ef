/*
 * Models a week payload as one StarWeek held in the week field. StarWeek holds flat strings plus a
 * Points object of seven string values and a Contents object. Within Contents, love and travel are
 * instances of the Love and Travel classes, while the remaining areas stay strings. All nested
 * types are non-static inner classes and need an enclosing RespStarWeek. String fields default to
 * empty except direction, and object references default to null at every level.
 */
package com.galbetia.wnl.model.resp.star;

import java.io.Serializable;

public class RespStarWeek implements Serializable {

    /**
     * Covers seven areas: love and travel are objects left null until set, while all, career,
     * fortune, health and happy are strings that default to empty. It therefore holds more areas
     * than its RespStarDay namesake.
     */
    public class Contents implements Serializable {

        private String all = "";

        private String career = "";

        private String fortune = "";

        private String health = "";

        private Love love;

        private Travel travel;

        private String happy = "";

        public String getAll() {
            return all;
        }

        public String getCareer() {
            return career;
        }

        public String getFortune() {
            return fortune;
        }

        public String getHappy() {
            return happy;
        }

        public String getHealth() {
            return health;
        }

        public Love getLove() {
            return love;
        }

        public Travel getTravel() {
            return travel;
        }

        public void setAll(String all) {
            this.all = all;
        }

        public void setCareer(String career) {
            this.career = career;
        }

        public void setFortune(String fortune) {
            this.fortune = fortune;
        }

        public void setHappy(String happy) {
            this.happy = happy;
        }

        public void setHealth(String health) {
            this.health = health;
        }

        public void setLove(Love love) {
            this.love = love;
        }

        public void setTravel(Travel travel) {
            this.travel = travel;
        }
    }

    /**
     * The weekly love section, made of three strings (desc, love_book, horo_match) that are each
     * empty by default. Unlike RespStarMonth's Love, it has no has_lover and no_lover fields.
     */
    public class Love implements Serializable {

        private String desc = "";

        private String love_book = "";

        private String horo_match = "";

        public String getDesc() {
            return desc;
        }

        public String getHoro_match() {
            return horo_match;
        }

        public String getLove_book() {
            return love_book;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setHoro_match(String horo_match) {
            this.horo_match = horo_match;
        }

        public void setLove_book(String love_book) {
            this.love_book = love_book;
        }
    }

    /**
     * Seven per-area values stored as strings, matching the areas of Contents one for one. Empty
     * strings are the default, so code converting them to numbers must handle "" as well as
     * malformed text.
     */
    public class Points implements Serializable {
        private String all = "";

        private String love = "";

        private String career = "";

        private String fortune = "";

        private String health = "";

        private String travel = "";

        private String happy = "";

        public String getAll() {
            return all;
        }

        public String getCareer() {
            return career;
        }

        public String getFortune() {
            return fortune;
        }

        public String getHappy() {
            return happy;
        }

        public String getHealth() {
            return health;
        }

        public String getLove() {
            return love;
        }

        public String getTravel() {
            return travel;
        }

        public void setAll(String all) {
            this.all = all;
        }

        public void setCareer(String career) {
            this.career = career;
        }

        public void setFortune(String fortune) {
            this.fortune = fortune;
        }

        public void setHappy(String happy) {
            this.happy = happy;
        }

        public void setHealth(String health) {
            this.health = health;
        }

        public void setLove(String love) {
            this.love = love;
        }

        public void setTravel(String travel) {
            this.travel = travel;
        }
    }

    /**
     * Seven plain strings and two nested references. Contents and points stay null until set, so
     * check them before use.
     */
    public class StarWeek implements Serializable {
        private String shorts = "";

        private String colors = "";

        private String goodday = "";

        private String friends = "";

        private String numbers = "";

        private String enemies = "";

        /**
         * Defaults to ":" rather than the empty string used by every other field, so a caller
         * testing for an unset direction with isEmpty will treat it as set.
         */
        private String direction = ":";

        private Points points;

        private Contents contents;

        public String getColors() {
            return colors;
        }

        public Contents getContents() {
            return contents;
        }

        public String getDirection() {
            return direction;
        }

        public String getEnemies() {
            return enemies;
        }

        public String getFriends() {
            return friends;
        }

        public String getGoodday() {
            return goodday;
        }

        public String getNumbers() {
            return numbers;
        }

        public Points getPoints() {
            return points;
        }

        public String getShorts() {
            return shorts;
        }

        public void setColors(String colors) {
            this.colors = colors;
        }

        public void setContents(Contents contents) {
            this.contents = contents;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public void setEnemies(String enemies) {
            this.enemies = enemies;
        }

        public void setFriends(String friends) {
            this.friends = friends;
        }

        public void setGoodday(String goodday) {
            this.goodday = goodday;
        }

        public void setNumbers(String numbers) {
            this.numbers = numbers;
        }

        public void setPoints(Points points) {
            this.points = points;
        }

        public void setShorts(String shorts) {
            this.shorts = shorts;
        }
    }

    /**
     * The weekly travel section: five strings (desc, needs, luck_item, dress, foods), all empty by
     * default, reached through Contents.travel.
     */
    public class Travel implements Serializable {
        private String desc = "";

        private String needs = "";

        private String luck_item = "";

        private String dress = "";

        private String foods = "";

        public String getDesc() {
            return desc;
        }

        public String getDress() {
            return dress;
        }

        public String getFoods() {
            return foods;
        }

        public String getLuck_item() {
            return luck_item;
        }

        public String getNeeds() {
            return needs;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDress(String dress) {
            this.dress = dress;
        }

        public void setFoods(String foods) {
            this.foods = foods;
        }

        public void setLuck_item(String luck_item) {
            this.luck_item = luck_item;
        }

        public void setNeeds(String needs) {
            this.needs = needs;
        }
    }

    /**
     * Null until setWeek is called; getWeek returns it without creating a default.
     */
    private StarWeek week;

    public StarWeek getWeek() {
        return week;
    }

    public void setWeek(StarWeek week) {
        this.week = week;
    }
}
