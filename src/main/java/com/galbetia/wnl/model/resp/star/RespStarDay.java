/*
 * Models the day payload as a single StarDay held in the day field. StarDay groups short string
 * fields with two nested objects: Contents for text per area and Points for a value per area. The
 * nested classes are non-static inner classes, so each one needs an enclosing RespStarDay to be
 * created. Strings default to empty, but the day, contents and points references default to null,
 * so readers must check each level before reading further down.
 */
package com.galbetia.wnl.model.resp.star;

import java.io.Serializable;

public class RespStarDay implements Serializable {

    /**
     * Holds text for four areas (all, love, career, fortune), each empty by default; unlike Points
     * it has no health field.
     */
    public class Contents implements Serializable {
        private String all = "";

        private String love = "";

        private String career = "";

        private String fortune = "";

        public String getAll() {
            return all;
        }

        public String getCareer() {
            return career;
        }

        public String getFortune() {
            return fortune;
        }

        public String getLove() {
            return love;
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

        public void setLove(String love) {
            this.love = love;
        }
    }

    /**
     * The values are kept as strings, not numbers, so a caller needing a number must parse them
     * and handle the empty default. It has a health field that Contents lacks.
     */
    public class Points implements Serializable {
        private String all = "";

        private String love = "";

        private String career = "";

        private String fortune = "";

        private String health = "";

        public String getAll() {
            return all;
        }

        public String getCareer() {
            return career;
        }

        public String getFortune() {
            return fortune;
        }

        public String getHealth() {
            return health;
        }

        public String getLove() {
            return love;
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

        public void setHealth(String health) {
            this.health = health;
        }

        public void setLove(String love) {
            this.love = love;
        }
    }

    /**
     * The flat string fields default to empty, while contents and points have no default and read
     * as null until their setters run.
     */
    public class StarDay implements Serializable {
        private String luckly_color = "";

        private String numbers = "";

        private String direction = "";

        private String luckly_time = "";

        private String friends = "";

        private String shorts = "";

        private Contents contents;

        private Points points;

        public Contents getContents() {
            return contents;
        }

        public String getDirection() {
            return direction;
        }

        public String getFriends() {
            return friends;
        }

        public String getLuckly_color() {
            return luckly_color;
        }

        public String getLuckly_time() {
            return luckly_time;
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

        public void setContents(Contents contents) {
            this.contents = contents;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public void setFriends(String friends) {
            this.friends = friends;
        }

        public void setLuckly_color(String luckly_color) {
            this.luckly_color = luckly_color;
        }

        public void setLuckly_time(String luckly_time) {
            this.luckly_time = luckly_time;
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
     * Null until setDay is called; getDay creates nothing on demand, unlike Wishwall's getUpList.
     */
    private StarDay day;


    public StarDay getDay() {
        return day;
    }

    public void setDay(StarDay day) {
        this.day = day;
    }
}
