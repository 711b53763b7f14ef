/*
 * Models news answers that arrive as one flat list: dataList holds NewsItem entries, each with an
 * id, title, introduction, icon, source, url, open count and time, all read field by field into
 * the item.
 */
package com.galbetia.wnl.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Response of the news lists that come as a flat list of items (daily word, habit news). The item
 * carries the same fields as {@link RespNewsList.News.NewsItem}.
 */
public class RespNewsList2 extends BaseRespBean {
    private static final long serialVersionUID = 1L;

    /**
     * dataList starts null and stays so unless it is set or deserialized, so an answer without the
     * list gives null here, not an empty list.
     */
    private ArrayList<NewsItem> dataList;

    public ArrayList<NewsItem> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<NewsItem> dataList) {
        this.dataList = dataList;
    }

    /** One news entry. */
    public class NewsItem implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * The string fields start as empty strings, so an item built by its constructor returns ""
         * rather than null from these getters until a setter passes null.
         */
        private String icon = "";
        private int id;
        private String introduction = "";
        /**
         * isbig is declared as an int, not a boolean, so the JSON must carry a number for it; a
         * true or false value would not bind to this field.
         */
        private int isbig;
        private int openCount;
        /**
         * operateTime is kept as the raw string from the answer; nothing here parses it, so any
         * date handling must do its own parsing.
         */
        private String operateTime = "";
        private String source = "";
        private String title = "";
        private String url = "";

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public int getIsbig() {
            return isbig;
        }

        public void setIsbig(int isbig) {
            this.isbig = isbig;
        }

        public int getOpenCount() {
            return openCount;
        }

        public void setOpenCount(int openCount) {
            this.openCount = openCount;
        }

        public String getOperateTime() {
            return operateTime;
        }

        public void setOperateTime(String operateTime) {
            this.operateTime = operateTime;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
