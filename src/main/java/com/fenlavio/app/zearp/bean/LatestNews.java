/*
 * Holds one page of the news list as Data, each entry with content text, a picture, a title and a
 * video ID. Entries are filled only through the four-argument constructor, so swapping two of its
 * String arguments still compiles but mixes up the fields.
 */
package com.fenlavio.app.zearp.bean;

import java.util.List;

/**
 * 新闻栏目的新闻列表（3000，PartIndex 1），分页
 */
public class LatestNews {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {
        private String Content;
        private String Picture;
        private String Title;
        private String VideoIDC;

        public DataBean(String Content, String Picture, String Title, String VideoIDC) {
            this.Content = Content;
            this.Picture = Picture;
            this.Title = Title;
            this.VideoIDC = VideoIDC;
        }

        public String getContent() {
            return Content;
        }

        public String getPicture() {
            return Picture;
        }

        public String getTitle() {
            return Title;
        }

        public String getVideoIDC() {
            return VideoIDC;
        }
    }
}
