/*
 * Holds a list of pairing rows, each with two targets and several text results, as a serializable
 * value object with no logic beyond getters and setters. The outer object owns only the list, and
 * every row is an instance of the inner AnimalList class, so each row is tied to an enclosing
 * RespAnimalList.
 */
package com.galbetia.wnl.model.pair;

import java.io.Serializable;
import java.util.ArrayList;

public class RespAnimalList implements Serializable {
    /**
     * Null until setData is called, so callers must check before iterating; setData keeps the
     * caller's list itself, so later changes to that list show through getData.
     */
    private ArrayList<AnimalList> data;

    public ArrayList<AnimalList> getData() {
        return data;
    }

    public void setData(ArrayList<AnimalList> data) {
        this.data = data;
    }

    /**
     * Non-static inner class: creating one in code needs an enclosing object (outer.new
     * AnimalList()), and Java serialization writes that enclosing RespAnimalList with each row. No
     * serialVersionUID is declared, so the JVM derives one from the class shape, and renaming or
     * adding members changes it.
     */
    public class AnimalList implements Serializable{
        /**
         * Every String field here starts as an empty string, so getters return "" rather than null
         * unless a setter was given null.
         */
        private String Target1 = "";

        public String getForever() {
            return Forever;
        }

        public String getMatchIdex() {
            return MatchIdex;
        }

        public String getNaturalFate() {
            return NaturalFate;
        }

        public String getPleaded() {
            return Pleaded;
        }

        public String getPrecautions() {
            return Precautions;
        }

        public String getResult1() {
            return Result1;
        }

        public String getResult2() {
            return Result2;
        }

        public String getTarget1() {

            return Target1;
        }

        public String getTarget2() {
            return Target2;
        }

        public void setForever(String forever) {
            Forever = forever;
        }

        public void setMatchIdex(String matchIdex) {
            MatchIdex = matchIdex;
        }

        public void setNaturalFate(String naturalFate) {
            NaturalFate = naturalFate;
        }

        public void setPleaded(String pleaded) {
            Pleaded = pleaded;
        }

        public void setPrecautions(String precautions) {
            Precautions = precautions;
        }

        public void setResult1(String result1) {
            Result1 = result1;
        }

        public void setResult2(String result2) {
            Result2 = result2;
        }

        public void setTarget1(String target1) {
            Target1 = target1;
        }

        public void setTarget2(String target2) {
            Target2 = target2;
        }

        private String Target2 = "";
        private String NaturalFate="";

        private String Pleaded = "";
        private String Forever = "";//从一而终指数
        private String MatchIdex = "";//匹配指数
        private String Result1 = "";
        private String Result2 = "";
        private String Precautions = "";//注意
    }
}
