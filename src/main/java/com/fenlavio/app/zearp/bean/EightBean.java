/*
 * Maps a programme-list reply: Data holds entries with episode counters, a description, two ids, a
 * type code, a picture path, a title and a view time, all strings. EightEntity has these same nine
 * fields plus Video, Vwode, Time and a checked flag. Entries here have no constructor beyond the
 * implicit one and are filled only through setters or a mapper.
 */
package com.fenlavio.app.zearp.bean;

import java.util.List;

/**
 * 中央台_新闻联播_新闻30分
 */
public class EightBean {

    /**
     * Null until set; returned as stored, not copied.
     */
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * One programme entry; it uses the implicit no-args constructor, so all nine fields begin
     * null.
     */
    public static class DataBean {
        /**
         * CurNum : 0（数据类型：string）
         Expl : 介绍（数据类型：string）
         IDC : ff8080813c75d253013c9beff1ddf67e(视频IDC，因为可能会有不需要播放资源的东西，所以需要区分)（数据类型：string）
         InfoType : 视频类型（0是整个节目，1是节目中的片段）（数据类型：string）
         Picture : xx/xx/xx.jpg(节目图片)（数据类型：string）
         Title : 标题（数据类型：string）
         TotalNum : 8（数据类型：string）
         VideoIDC : 8a7e79214e6ad160014e6eac504f36d9(用于播放的资源IDC)（数据类型：string）
         ViewTime : 0（数据类型：string）
         */

        private String CurNum;
        private String Expl;
        private String IDC;
        /**
         * Type code as text ("0" or "1" in the field notes); compare with equals, not ==.
         */
        private String InfoType;
        private String Picture;
        private String Title;
        /**
         * TotalNum and CurNum are text: as strings "8" sorts after "10", so parse before comparing
         * episodes.
         */
        private String TotalNum;
        private String VideoIDC;
        /**
         * View time as text, "0" in the sample; parse before doing any arithmetic with it.
         */
        private String ViewTime;


        public String getCurNum() {
            return CurNum;
        }

        public void setCurNum(String CurNum) {
            this.CurNum = CurNum;
        }

        public String getExpl() {
            return Expl;
        }

        public void setExpl(String Expl) {
            this.Expl = Expl;
        }

        public String getIDC() {
            return IDC;
        }

        public void setIDC(String IDC) {
            this.IDC = IDC;
        }

        public String getInfoType() {
            return InfoType;
        }

        public void setInfoType(String InfoType) {
            this.InfoType = InfoType;
        }

        public String getPicture() {
            return Picture;
        }

        public void setPicture(String Picture) {
            this.Picture = Picture;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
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

        public String getViewTime() {
            return ViewTime;
        }

        public void setViewTime(String ViewTime) {
            this.ViewTime = ViewTime;
        }
    }
}
