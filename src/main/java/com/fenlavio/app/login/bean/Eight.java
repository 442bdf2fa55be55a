/*
 * Holds a list of records, each a DataBean with ten String fields such as Title, Picture, CurNum,
 * TotalNum, PassedTime and ViewTime, all set and read through plain accessors. Only DataBean
 * overrides toString, which prints every field for logging.
 */
package com.fenlavio.app.login.bean;

import java.util.List;

public class Eight {

    /**
     * Null until setData is called; the list is stored and returned as the same reference, so
     * changes made through getData show up in this object.
     */
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        /**
         * Every field is a String, counts and times included, so any arithmetic or comparison on
         * CurNum, TotalNum, PassedTime or ViewTime must parse the value first.
         */
        private String CurNum;
        private String Expl;
        private String IDC;
        private String InfoType;
        private String PassedTime;
        private String Picture;
        private String Title;
        private String TotalNum;
        private String VideoIDC;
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

        public String getPassedTime() {
            return PassedTime;
        }

        public void setPassedTime(String PassedTime) {
            this.PassedTime = PassedTime;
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

        /**
         * Wraps each field in single quotes in declaration order; a null field prints as 'null',
         * so an unset Title appears as Title='null'. Printing the list from getData calls this for
         * each element, giving [DataBean{...}, DataBean{...}].
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "CurNum='" + CurNum + '\'' +
                    ", Expl='" + Expl + '\'' +
                    ", IDC='" + IDC + '\'' +
                    ", InfoType='" + InfoType + '\'' +
                    ", PassedTime='" + PassedTime + '\'' +
                    ", Picture='" + Picture + '\'' +
                    ", Title='" + Title + '\'' +
                    ", TotalNum='" + TotalNum + '\'' +
                    ", VideoIDC='" + VideoIDC + '\'' +
                    ", ViewTime='" + ViewTime + '\'' +
                    '}';
        }
    }
}
