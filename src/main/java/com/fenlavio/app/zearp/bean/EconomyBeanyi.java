package com.fenlavio.app.zearp.bean;

import java.util.List;

/**
 * 经济栏目的视频列表（3000，PartIndex 1），分页
 */
public class EconomyBeanyi {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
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
