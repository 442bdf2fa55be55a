/*
 * Maps a favourites reply: Data is a list of entries, each holding the current and total episode
 * numbers, a picture path, a video id and a title, all as strings. Only the five-argument
 * constructor is declared on DataBean, so code that builds an entry directly must supply every
 * field.
 */
package com.fenlavio.app.zearp.bean;

import java.util.List;

/**
 * bean收藏
 */
public class CollectBean {

    /**
     * CurNum（当前节目编号）: 1（数据类型：string）
     Picture（图片）:（数据类型：string）
     TotalNum（视频总节数）: 50（数据类型：string）
     VideoIDC（视频ID）: 8a7e79214ed7880b014ed846fb6400e3（数据类型：string）
     VideoTitle（视频标题，观看历史/收藏需要）: 奇遇大喊即来则安（数据类型：string）
     */

    private List<DataBean> Data;

    /**
     * Null until set; returns the stored list itself.
     */
    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * One favourite entry. CurNum and TotalNum stay text, so compare them after parsing: as
     * strings "9" sorts after "50" because '9' > '5'.
     */
    public static class DataBean {
        /**
         * CurNum : 1
         * TotalNum : 50
         * VideoIDC : 8a7e79214ed7880b014ed846fb6400e3
         * VideoTitle : 奇遇大喊即来则安
         */

        private String CurNum;
        /**
         * No comma, so only CurNum is private String here; this line declares Picture separately.
         */
        private String Picture;
        private String TotalNum;
        private String VideoIDC;
        private String VideoTitle;

        public String getCurNum() {
            return CurNum;
        }

        public void setCurNum(String CurNum) {
            this.CurNum = CurNum;
        }

        public String getPicture() {
            return Picture;
        }

        public void setPicture(String Picture) {
            this.Picture = Picture;
        }

        public String getTotalNum() {
            return TotalNum;
        }

        public void setTotalNum(String TotalNum) {
            this.TotalNum = TotalNum;
        }

        public String getVideoIDC() {
            return VideoIDC;
        }

        public void setVideoIDC(String VideoIDC) {
            this.VideoIDC = VideoIDC;
        }

        public String getVideoTitle() {
            return VideoTitle;
        }

        public void setVideoTitle(String VideoTitle) {
            this.VideoTitle = VideoTitle;
        }

        /**
         * Takes curNum, picture, totalNum, videoIDC, videoTitle in that order; every argument is a
         * string, so swapped arguments compile without complaint.
         */
        public DataBean(String curNum, String picture, String totalNum, String videoIDC, String videoTitle) {
            CurNum = curNum;
            Picture = picture;
            TotalNum = totalNum;
            VideoIDC = videoIDC;
            VideoTitle = videoTitle;
        }
    }
}
