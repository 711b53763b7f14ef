package com.galbetia.wnl.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The Zi Wei reference text read from the asset {@code wnldb/wnlzw.txt1}: one entry per palace
 * (in the order 兄弟宫 … 父母宫, 命宫), each with its explanation and, per star, what the star means
 * in that palace.
 */
public class ZiweiGongBean implements Serializable {

    private ArrayList<ZiweiGong> data = new ArrayList<>();

    public ArrayList<ZiweiGong> getData() {
        return data;
    }

    public void setData(ArrayList<ZiweiGong> data) {
        this.data = data;
    }

    /** One palace. */
    public static class ZiweiGong implements Serializable {
        /** The palace name, e.g. 命宫 (stored as "title" or "name"). */
        @SerializedName(value = "title", alternate = {"name"})
        private String title = "";
        /** What the palace governs. */
        private String detail = "";
        private ArrayList<ZiweiXing> xings = new ArrayList<>();

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public ArrayList<ZiweiXing> getXings() {
            return xings;
        }

        public void setXings(ArrayList<ZiweiXing> xings) {
            this.xings = xings;
        }

        /** One star as read in this palace. */
        public static class ZiweiXing implements Serializable {
            /** The star name, e.g. 紫微. */
            private String name = "";
            /** The reading of the star in this palace. */
            private String detail = "";

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }
        }
    }
}
