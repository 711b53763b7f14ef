package com.galbetia.wnl.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One star sign's detail page, read as JSON from {@code m/star/xingzuo/<sign>.txt}:
 * {@code {"data": {"jieXi": {"aiQing": [...], "geXing": [...], "kaiYun": [...]},
 * "yueHui": [...], "guanJianZi": [...], "biaoQian": [...]}}}. Every entry of the lists has a
 * title and the url of its article page; keywords and labels also carry a short text.
 */
public class StarDetailBean implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /** The page body: the readings (jieXi) and the dating, keyword and label lists. */
    public static class Data implements Serializable {
        private JieXi jieXi;
        private ArrayList<YueHui> yueHui;
        private ArrayList<GuanJianZi> guanJianZi;
        private ArrayList<BiaoQian> biaoQian;

        public JieXi getJieXi() {
            return jieXi;
        }

        public void setJieXi(JieXi jieXi) {
            this.jieXi = jieXi;
        }

        public ArrayList<YueHui> getYueHui() {
            return yueHui;
        }

        public void setYueHui(ArrayList<YueHui> yueHui) {
            this.yueHui = yueHui;
        }

        public ArrayList<GuanJianZi> getGuanJianZi() {
            return guanJianZi;
        }

        public void setGuanJianZi(ArrayList<GuanJianZi> guanJianZi) {
            this.guanJianZi = guanJianZi;
        }

        public ArrayList<BiaoQian> getBiaoQian() {
            return biaoQian;
        }

        public void setBiaoQian(ArrayList<BiaoQian> biaoQian) {
            this.biaoQian = biaoQian;
        }
    }

    /** Readings of the sign: love (aiQing), personality (geXing) and luck (kaiYun) articles. */
    public static class JieXi implements Serializable {
        private ArrayList<AiQing> aiQing;
        private ArrayList<GeXing> geXing;
        private ArrayList<KaiYun> kaiYun;

        public ArrayList<AiQing> getAiQing() {
            return aiQing;
        }

        public void setAiQing(ArrayList<AiQing> aiQing) {
            this.aiQing = aiQing;
        }

        public ArrayList<GeXing> getGeXing() {
            return geXing;
        }

        public void setGeXing(ArrayList<GeXing> geXing) {
            this.geXing = geXing;
        }

        public ArrayList<KaiYun> getKaiYun() {
            return kaiYun;
        }

        public void setKaiYun(ArrayList<KaiYun> kaiYun) {
            this.kaiYun = kaiYun;
        }
    }

    /** An article link: its title and the url of its page. */
    public static class Article implements Serializable {
        private String title;
        private String url;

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

    /** A love (爱情) article. */
    public static class AiQing extends Article {
    }

    /** A personality (个性) article. */
    public static class GeXing extends Article {
    }

    /** A luck (开运) article. */
    public static class KaiYun extends Article {
    }

    /** A dating (约会) article. */
    public static class YueHui extends Article {
    }

    /** A keyword (关键字) of the sign: title, its short text and an article url. */
    public static class GuanJianZi extends Article {
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /** A label (标签) of the sign; the detail page shows fifteen of them by position. */
    public static class BiaoQian extends Article {
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
