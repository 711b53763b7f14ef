/*
 * Holds a list of pairing rows, each with two targets, a single result and advice text, as a
 * serializable value object with only getters and setters. The outer object owns only the list,
 * and every row is an instance of the inner StarList class, bound to an enclosing RespStarList.
 */
package com.galbetia.wnl.model.pair;

import java.io.Serializable;
import java.util.ArrayList;

public class RespStarList implements Serializable {
      /**
       * Null until setData runs, so getData can return null; setData stores the given list itself
       * rather than a copy of it.
       */
      private ArrayList<StarList> data;

    public ArrayList<StarList> getData() {
        return data;
    }

    public void setData(ArrayList<StarList> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so a row built in code needs an existing RespStarList (outer.new
     * StarList()), and serializing a row also writes that outer object. No serialVersionUID is
     * declared, so the JVM computes one from the members and any change to them changes it.
     */
    public class StarList implements Serializable{

        public String getForever() {
            return Forever;
        }

        public String getLoveAdvice() {
            return LoveAdvice;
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

        public String getResult() {
            return Result;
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

        public void setLoveAdvice(String loveAdvice) {
            LoveAdvice = loveAdvice;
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

        public void setResult(String result) {
            Result = result;
        }

        public void setTarget1(String target1) {
            Target1 = target1;
        }

        public void setTarget2(String target2) {
            Target2 = target2;
        }

        /**
         * Fields are declared after the methods, which Java allows. Each starts as "" so an unset
         * value reads as empty text, not null.
         */
        private String Target1 = "";
        private String Target2 = "";
        private String NaturalFate="";
        private String Pleaded = "";
        private String Forever = "";
        private String MatchIdex = "";
        private String Result = "";
        private String LoveAdvice = "";
        private String Precautions = "";
    }
}
