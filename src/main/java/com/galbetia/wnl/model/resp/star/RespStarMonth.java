/*
 * Models a month payload as one StarMonth held in the month field. StarMonth combines flat strings
 * with a Points object, whose per-area values are plain strings, and a Contents object, whose love
 * and career sections are further objects (Love and Career) while all and fortune stay strings.
 * All five nested types are non-static inner classes. Contents and Points reuse the names of
 * classes in RespStarDay and RespStarWeek but have different fields, so imports must name the
 * right outer class.
 */
package com.galbetia.wnl.model.resp.star;

import java.io.Serializable;

public class RespStarMonth implements Serializable {

    /**
     * Splits the career text into employee and student strings, both defaulting to empty.
     */
    public class Career implements Serializable {

        private String employee = "";

        private String student = "";

        public String getEmployee() {
            return employee;
        }

        public String getStudent() {
            return student;
        }

        public void setEmployee(String employee) {
            this.employee = employee;
        }

        public void setStudent(String student) {
            this.student = student;
        }
    }

    /**
     * Mixes types: all and fortune are strings that default to empty, while love and career are
     * objects left null until set. A caller must therefore null-check them before reading
     * has_lover or employee.
     */
    public class Contents implements Serializable {
        private String all = "";

        private String fortune = "";

        private Love love;

        private Career career;

        public String getAll() {
            return all;
        }

        public Career getCareer() {
            return career;
        }

        public String getFortune() {
            return fortune;
        }

        public Love getLove() {
            return love;
        }

        public void setAll(String all) {
            this.all = all;
        }

        public void setCareer(Career career) {
            this.career = career;
        }

        public void setFortune(String fortune) {
            this.fortune = fortune;
        }

        public void setLove(Love love) {
            this.love = love;
        }
    }

    /**
     * Covers the same four areas as Contents, but every value here is a string, love and career
     * included, so these are not the Love and Career objects.
     */
    public class Points implements Serializable {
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
     * Two strings, has_lover and no_lover, both defaulting to empty.
     */
    public class Love implements Serializable {
        private String has_lover = "";

        private String no_lover = "";

        public String getHas_lover() {
            return has_lover;
        }

        public String getNo_lover() {
            return no_lover;
        }

        public void setHas_lover(String has_lover) {
            this.has_lover = has_lover;
        }

        public void setNo_lover(String no_lover) {
            this.no_lover = no_lover;
        }
    }

    /**
     * Eight flat strings default to empty, while points and contents default to null. A chain such
     * as getMonth().getContents().getLove() therefore throws a NullPointerException if any level
     * was never set.
     */
    public class StarMonth implements Serializable {
        private String advantage = "";

        private String faults = "";

        private String direction = "";

        private String luck_item = "";

        private String leisure = "";

        private String frstar = "";

        private String txstar = "";

        private String csstar = "";

        private Points points;

        private Contents contents;

        public String getAdvantage() {
            return advantage;
        }

        public Contents getContents() {
            return contents;
        }

        public String getCsstar() {
            return csstar;
        }

        public String getDirection() {
            return direction;
        }

        public String getFaults() {
            return faults;
        }

        public String getFrstar() {
            return frstar;
        }

        public String getLeisure() {
            return leisure;
        }

        public String getLuck_item() {
            return luck_item;
        }

        public Points getPoints() {
            return points;
        }

        public String getTxstar() {
            return txstar;
        }

        public void setAdvantage(String advantage) {
            this.advantage = advantage;
        }

        public void setContents(Contents contents) {
            this.contents = contents;
        }

        public void setCsstar(String csstar) {
            this.csstar = csstar;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public void setFaults(String faults) {
            this.faults = faults;
        }

        public void setFrstar(String frstar) {
            this.frstar = frstar;
        }

        public void setLeisure(String leisure) {
            this.leisure = leisure;
        }

        public void setLuck_item(String luck_item) {
            this.luck_item = luck_item;
        }

        public void setPoints(Points points) {
            this.points = points;
        }

        public void setTxstar(String txstar) {
            this.txstar = txstar;
        }
    }

    /**
     * Null until setMonth is called.
     */
    private StarMonth month;

    public StarMonth getMonth() {
        return month;
    }

    public void setMonth(StarMonth month) {
        this.month = month;
    }
}
