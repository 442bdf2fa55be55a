/*
 * Holds a video list as Data, where each entry carries a picture, a title and the video ID used to
 * open it. Entries get their values only from the constructor, while the whole list can be
 * replaced through setData.
 */
package com.fenlavio.app.zearp.bean;

import java.util.List;

/**
 * 视频列表（3000、3105 的 PartIndex 1）：图片、标题、视频ID
 */
public class EconomyBeanyi {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {
        private String Picture;
        private String Title;
        private String VideoIDC;

        public DataBean(String Picture, String Title, String VideoIDC) {
            this.Picture = Picture;
            this.Title = Title;
            this.VideoIDC = VideoIDC;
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
