/*
 * Holds a query result: unlike the other wrappers, its Data field is a list of DataBean entries,
 * each with nine String fields read and written directly. Unset fields, including the list itself,
 * stay null, and no field is validated or converted.
 */
package com.fenlavio.app.zearp.bean;

import java.util.List;

/**
 * 查询解析
 */

public class SeekaBean {

    /**
     * The list is returned by reference, so changes a caller makes to it are seen by every later
     * getData call; null means no list was set, which differs from an empty list.
     */
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * SetNum and PublishDate are Strings, so a caller needing a number or a date has to parse them
     * and deal with values that fail to parse.
     */
    public static class DataBean {

        private String Expl;
        private String IDC;
        private String InfoType;
        private String Orginal;
        private String Picture;
        private String PublishDate;
        private String SetNum;
        private String Title;
        private String VideoType;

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

        public String getOrginal() {
            return Orginal;
        }

        public void setOrginal(String Orginal) {
            this.Orginal = Orginal;
        }

        public String getPicture() {
            return Picture;
        }

        public void setPicture(String Picture) {
            this.Picture = Picture;
        }

        public String getPublishDate() {
            return PublishDate;
        }

        public void setPublishDate(String PublishDate) {
            this.PublishDate = PublishDate;
        }

        public String getSetNum() {
            return SetNum;
        }

        public void setSetNum(String SetNum) {
            this.SetNum = SetNum;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getVideoType() {
            return VideoType;
        }

        public void setVideoType(String VideoType) {
            this.VideoType = VideoType;
        }
    }
}
