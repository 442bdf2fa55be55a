/*
 * Maps a list reply of slides. Each entry has its own id, a link field, a picture path, a video id
 * and an info-type code, all stored as strings. Callers read getData() and then each entry's
 * getters; no constructor is declared anywhere, so entries start with null fields until set.
 */
package com.fenlavio.app.zearp.bean;

import java.util.List;

/**
 * 经济
 */
public class EconomyBean {

    /**
     * IDC（首页滚动条ID）: 8a7eb74d5352ac1b0153544deac906cb(数据类型：string)
     LinkField（关联字段）: 8a7e79214e1cb63b014e1cea180f2b10(数据类型：string)
     PictureURL（图片路径）: xx/xx/xx.jpg(数据类型：string)
     VideoIDC（视频ID）: 8a7e79214e6ad160014e6eac504f36d9 (数据类型：string)
     Infotype(信息类型)：1-直播2-视频(数据类型：string)
     */

    private List<DataBean> Data;

    /**
     * Null until set; the list is returned as stored.
     */
    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * One slide entry; it uses the implicit no-args constructor, so every field begins null.
     */
    public static class DataBean {
        /**
         * IDC : 8a7eb74d5352ac1b0153544deac906cb(数据类型：string)
         * LinkField : 8a7e79214e1cb63b014e1cea180f2b10(数据类型：string)
         * PictureURL : xx/xx/xx.jpg(数据类型：string)
         * VideoIDC : 8a7e79214e6ad160014e6eac504f36d9 (数据类型：string)
         * Infotype : 1-直播2-视频(数据类型：string)
         */

        private String IDC;
        private String LinkField;
        private String PictureURL;
        private String VideoIDC;
        /**
         * Type code kept as a string; compare with "1".equals(getInfotype()), since == on strings
         * compares references.
         */
        private String Infotype;

        public String getIDC() {
            return IDC;
        }

        public void setIDC(String IDC) {
            this.IDC = IDC;
        }

        public String getLinkField() {
            return LinkField;
        }

        public void setLinkField(String LinkField) {
            this.LinkField = LinkField;
        }

        public String getPictureURL() {
            return PictureURL;
        }

        public void setPictureURL(String PictureURL) {
            this.PictureURL = PictureURL;
        }

        public String getVideoIDC() {
            return VideoIDC;
        }

        public void setVideoIDC(String VideoIDC) {
            this.VideoIDC = VideoIDC;
        }

        /**
         * May return null when the key was absent, so put the literal first in equals to avoid a
         * NullPointerException.
         */
        public String getInfotype() {
            return Infotype;
        }

        public void setInfotype(String Infotype) {
            this.Infotype = Infotype;
        }
    }
}
