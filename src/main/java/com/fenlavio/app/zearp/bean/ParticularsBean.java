/*
 * Holds a detail payload: the outer object wraps one DataBean, which carries String fields about a
 * single item plus a list of ReplayDataBean entries. Accessors read and write fields directly
 * without checks or copies. Unset fields are null, and the reply list is shared with whoever set
 * or fetched it.
 */
package com.fenlavio.app.zearp.bean;

import java.util.List;

/**
 * 详情
 */

public class ParticularsBean {

    /**
     * Null until setData runs; the getter returns the stored instance itself.
     */
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {

        /**
         * BadCount, BadPoint, GoodCount and GoodPoint are Strings, so an empty or non-numeric
         * value is accepted and passed on unchanged; callers must parse them and handle text that
         * is not a number.
         */
        private String BadCount;
        private String BadPoint;
        private String Content;
        private String GoodCount;
        private String GoodPoint;
        private String IDC;
        private String NickName;
        private String Picture;
        /**
         * PublishDate is kept as text in whatever format was set; nothing here parses or compares
         * dates.
         */
        private String PublishDate;
        /**
         * Null, not empty, when no replies were set; iterate only after a null check.
         */
        private List<ReplayDataBean> ReplayData;
        private String VideoDetailIDC;
        private String VideoIDC;

        public String getBadCount() {
            return BadCount;
        }

        public void setBadCount(String BadCount) {
            this.BadCount = BadCount;
        }

        public String getBadPoint() {
            return BadPoint;
        }

        public void setBadPoint(String BadPoint) {
            this.BadPoint = BadPoint;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getGoodCount() {
            return GoodCount;
        }

        public void setGoodCount(String GoodCount) {
            this.GoodCount = GoodCount;
        }

        public String getGoodPoint() {
            return GoodPoint;
        }

        public void setGoodPoint(String GoodPoint) {
            this.GoodPoint = GoodPoint;
        }

        public String getIDC() {
            return IDC;
        }

        public void setIDC(String IDC) {
            this.IDC = IDC;
        }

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

        public String getPublishDate() {
            return PublishDate;
        }

        public void setPublishDate(String PublishDate) {
            this.PublishDate = PublishDate;
        }

        public String getVideoDetailIDC() {
            return VideoDetailIDC;
        }

        public void setVideoDetailIDC(String VideoDetailIDC) {
            this.VideoDetailIDC = VideoDetailIDC;
        }

        public String getVideoIDC() {
            return VideoIDC;
        }

        public void setVideoIDC(String VideoIDC) {
            this.VideoIDC = VideoIDC;
        }

        public List<ReplayDataBean> getReplayData() {
            return ReplayData;
        }

        /**
         * The parameter name starts lowercase, so the plain assignment reaches the field
         * ReplayData without this; renaming the parameter to ReplayData would make the assignment
         * set the parameter to itself and leave the field untouched.
         */
        public void setReplayData(List<ReplayDataBean> replayData) {
            ReplayData = replayData;
        }

        /**
         * One reply entry; NickName and ReplyNickName are separate Strings, and nothing links them
         * to the parent's NickName or IDC fields.
         */
        public static class ReplayDataBean {

            private String Content;
            private String CurIDC;
            private String NickName;
            private String ReplyNickName;

            public String getContent() {
                return Content;
            }

            public void setContent(String Content) {
                this.Content = Content;
            }

            public String getCurIDC() {
                return CurIDC;
            }

            public void setCurIDC(String CurIDC) {
                this.CurIDC = CurIDC;
            }

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String NickName) {
                this.NickName = NickName;
            }

            public String getReplyNickName() {
                return ReplyNickName;
            }

            public void setReplyNickName(String ReplyNickName) {
                this.ReplyNickName = ReplyNickName;
            }
        }
    }
}
