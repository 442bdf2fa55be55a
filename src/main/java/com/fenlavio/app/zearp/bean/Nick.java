/*
 * Holds a profile payload: an outer object whose one Data field refers to a DataBean of four
 * String fields, each read and written directly with no checks, so unset fields stay null.
 */
package com.fenlavio.app.zearp.bean;

/**
 * 评论昵称
 */

public class Nick {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Static nested, so it can be built on its own; Sex is a String, so no set of allowed values
     * is enforced here.
     */
    public static class DataBean {

        private String NickName;
        private String Picture;
        private String Sex;
        private String SignContent;

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getPicture() {
            return Picture;
        }

        public void setPicture(String Picture) {
            this.Picture = Picture;
        }

        public String getSex() {
            return Sex;
        }

        public void setSex(String Sex) {
            this.Sex = Sex;
        }

        public String getSignContent() {
            return SignContent;
        }

        public void setSignContent(String SignContent) {
            this.SignContent = SignContent;
        }
    }
}
