package com.galbetia.wnl.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The wish wall list (m/wish/wish.json): one entry per kind of wish, with its name, its icon and
 * the link of its page, both relative to the m/wish/ folder of the H5 host.
 */
public class Wish2Bean implements Serializable {

    private List<DataBean> data = new ArrayList<>();

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** One kind of wish. */
    public static class DataBean implements Serializable {
        private String name;
        private String icon;
        private String link;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
