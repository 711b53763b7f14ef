/*
 * Holds a list of ChenguResult records in the field RECORDS, each record being six string fields
 * with plain accessors and no conversion. The weight fields stay strings here, so any arithmetic
 * on them needs parsing by the caller.
 */
package com.galbetia.wnl.model.resp.chengu;

import java.io.Serializable;
import java.util.List;

public class ChenguBean implements Serializable {
    /**
     * The uppercase name is kept as it stands, with accessors named getRECORDS and setRECORDS. The
     * list is null until it is set.
     */
    private List<ChenguResult> RECORDS;

    public List<ChenguResult> getRECORDS() {
        return RECORDS;
    }

    public void setRECORDS(List<ChenguResult> RECORDS) {
        this.RECORDS = RECORDS;
    }

    /**
     * A static nested class, so records can be created without a ChenguBean instance. Its fields
     * have no initialisers and read as null until they are set.
     */
    public static class ChenguResult implements Serializable{
        private String AnnotationpoemId;
        private String chenggushige;      //成骨诗歌
        private String chenggushiyi;
        private String chengguzhongliang;      //分量
        private String minyunjieshi;
        private String totalweight;      //总重量
        public String getAnnotationpoemId() {
            return AnnotationpoemId;
        }

        public String getChenggushige() {
            return chenggushige;
        }

        public String getChenggushiyi() {
            return chenggushiyi;
        }

        public String getChengguzhongliang() {
            return chengguzhongliang;
        }

        public String getMinyunjieshi() {
            return minyunjieshi;
        }

        public String getTotalweight() {
            return totalweight;
        }

        /**
         * The parameter differs from the field only in the case of its first letter, so this plain
         * assignment reaches the field without needing this.
         */
        public void setAnnotationpoemId(String annotationpoemId) {
            AnnotationpoemId = annotationpoemId;
        }

        public void setChenggushige(String chenggushige) {
            this.chenggushige = chenggushige;
        }

        public void setChenggushiyi(String chenggushiyi) {
            this.chenggushiyi = chenggushiyi;
        }

        public void setChengguzhongliang(String chengguzhongliang) {
            this.chengguzhongliang = chengguzhongliang;
        }

        public void setMinyunjieshi(String minyunjieshi) {
            this.minyunjieshi = minyunjieshi;
        }

        public void setTotalweight(String totalweight) {
            this.totalweight = totalweight;
        }
    }
}
