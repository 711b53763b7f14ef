/*
 * Holds a list of pairing rows, each with two targets, two results and extra text fields, as a
 * serializable value object with only getters and setters. The outer object owns the list, and
 * every row is an instance of the inner XuexingList class, which needs an enclosing
 * RespXuexingList to exist.
 */
package com.galbetia.wnl.model.pair;

import java.io.Serializable;
import java.util.ArrayList;

public class RespXuexingList implements Serializable {
      /**
       * Has no initializer, so getData returns null until setData has been called; the list passed
       * to setData is stored by reference.
       */
      private ArrayList<XuexingList> data;
    /**
     * Being a non-static inner class, each row holds a hidden reference to its RespXuexingList, so
     * Java serialization writes the outer object too, and creating a row in code takes the form
     * outer.new XuexingList(). With no serialVersionUID declared, the JVM computes one from the
     * class shape.
     */
    public class XuexingList implements Serializable{
        /**
         * All eleven fields start as "", so a getter yields empty text until its setter is called,
         * and yields null only if a setter was passed null.
         */
        private String Target1 = "";
        private String Target2 = "";
        private String NaturalFate="";
        private String Pleaded = "";
        private String Forever = "";
        private String MatchIdex = "";
        private String Result1 = "";
        private String Result2 = "";
        private String Attraction = "";
        private String Question = "";
        private String Love = "";

        public String getAttraction() {
            return Attraction;
        }

        public String getForever() {
            return Forever;
        }

        public String getLove() {
            return Love;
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

        public String getQuestion() {
            return Question;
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

        public void setAttraction(String attraction) {
            Attraction = attraction;
        }

        public void setForever(String forever) {
            Forever = forever;
        }

        public void setLove(String love) {
            Love = love;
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

        public void setQuestion(String question) {
            Question = question;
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
    }

    /**
     * The accessors for the list follow the inner class and work the same way as in the sibling
     * pair classes.
     */
    public ArrayList<XuexingList> getData() {
        return data;
    }

    public void setData(ArrayList<XuexingList> data) {
        this.data = data;
    }
}
