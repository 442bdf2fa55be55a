/*
 * Maps a comment-list reply. Data holds top-level comments, each with author nickname and picture,
 * text, publish date, good and bad counts and rates, the comment's own id, two video ids and a
 * list of replies. Replies are flat entries that name their poster and the nickname being
 * answered; this class does no nesting beyond one reply level. Every value, counts and rates
 * included, is a string, so arithmetic needs parsing and writing back.
 */
package com.fenlavio.app.zearp.bean;

import java.util.List;

/**
 * bean评论
 */
public class ContBean {

    /**
     * BadCount（找不好次数）: (数据类型：string)
     BadPoint（找不好率）: (数据类型：string)
     Content（评论内容）: 虎虎生威(数据类型：string)
     GoodCount（找好次数）: 0 (数据类型：string)
     GoodPoint（找好率）: 110.20588235294117%(数据类型：string)
     IDC（本条评论ID）：8a7e79214e6ad160014e6eac504f36d9(数据类型：string)
     NickName（评论者昵称）：芭蕉扇(数据类型：string)
     Picture（评论者头像）：xx/xx/xx.jpg(数据类型：string)
     PublishDate（发表时间）：2016年08月29日(数据类型：string)
     ReplayData（本评论下的回复条目）：
     参数说明：
     Json串，返回参数为一个数组，每一个数组填一条回复信息。每个数组有如下参数：
     Content（回复内容）：虎虎生威（数据类型：string）
     CurIDC（回复发布人ID）：8a7e79214e6ad160014e6eac504f36d9（数据类型：string）
     NickName（回复发布人昵称）：芭蕉扇（数据类型：string）
     ReplyNickName（回复给谁的昵称）：王麻子（数据类型：string）
     VideoDetailIDC（视频详情ID，用于接口参数传入）：8a7e79214e6ad160014e6eac504f36d9 (数据类型：string)
     VideoIDC（视频ID，关联视频详情使用）：8a7e79214e6ad160014e6eac504f36d9 (数据类型：string)
     */

    private List<DataBean> Data;

    /**
     * Null until set; the list is returned as stored, not copied.
     */
    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * One top-level comment. Only the twelve-argument constructor is declared, so building one in
     * code means supplying every field, with the reply list last.
     */
    public static class DataBean {
        /**
         * BadCount : (数据类型：string)
         * BadPoint : (数据类型：string)
         * Content : 虎虎生威(数据类型：string)
         * GoodCount : 0 (数据类型：string)
         * GoodPoint : 110.20588235294117%(数据类型：string)
         * IDC : 8a7e79214e6ad160014e6eac504f36d9(数据类型：string)
         * NickName : 芭蕉扇(数据类型：string)
         * Picture : xx/xx/xx.jpg(数据类型：string)
         * PublishDate : 2016年08月29日(数据类型：string)
         * VideoDetailIDC : 8a7e79214e6ad160014e6eac504f36d9 (数据类型：string)
         * VideoIDC : 8a7e79214e6ad160014e6eac504f36d9 (数据类型：string)
         * ReplayData : []
         */

        private String BadCount;
        /**
         * Rate as text and possibly empty, as in the sample; check for empty and strip any %
         * before parsing.
         */
        private String BadPoint;
        private String Content;
        /**
         * Count as text: bumping it means parse, add one and store with setGoodCount, e.g. "0"
         * becomes "1".
         */
        private String GoodCount;
        private String GoodPoint;
        /**
         * Identifies this comment, apart from VideoIDC and VideoDetailIDC, which refer to the
         * video.
         */
        private String IDC;
        private String NickName;
        private String Picture;
        private String PublishDate;
        private String VideoDetailIDC;
        private String VideoIDC;
        /**
         * Replies under this comment; the sample shows an empty array, and the field stays null if
         * the key is absent.
         */
        private List<ReplayDataBean> ReplayData;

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

        /**
         * Returns the live list, so adding a reply through it changes this comment.
         */
        public List<ReplayDataBean> getReplayData() {
            return ReplayData;
        }

        public void setReplayData(List<ReplayDataBean> ReplayData) {
            this.ReplayData = ReplayData;
        }

        /**
         * The parameter IDC shares the field's name while the others differ only in case. That is
         * why IDC alone needs this. below.
         */
        public DataBean(String badCount, String badPoint, String content, String goodCount, String goodPoint, String IDC, String nickName, String picture, String publishDate, String videoDetailIDC, String videoIDC, List<ReplayDataBean> replayData) {
            BadCount = badCount;
            BadPoint = badPoint;
            Content = content;
            GoodCount = goodCount;
            GoodPoint = goodPoint;
            // this. is required: the parameter IDC shadows the field, and IDC = IDC would leave
            // the field null.
            this.IDC = IDC;
            NickName = nickName;
            Picture = picture;
            PublishDate = publishDate;
            VideoDetailIDC = videoDetailIDC;
            VideoIDC = videoIDC;
            ReplayData = replayData;
        }

        /**
         * One reply. Only nicknames tie it to the comment it answers; it has no id for its target.
         */
        public static class ReplayDataBean {
            /**
             * Content : 虎虎生威（数据类型：string）
             * CurIDC : 8a7e79214e6ad160014e6eac504f36d9（数据类型：string）
             * NickName : 芭蕉扇（数据类型：string）
             * ReplyNickName : 王麻子（数据类型：string）
             */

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

            /**
             * Four strings in the order content, poster id, poster nickname, answered nickname;
             * misordered calls still compile.
             */
            public ReplayDataBean(String content, String curIDC, String nickName, String replyNickName) {
                Content = content;
                CurIDC = curIDC;
                NickName = nickName;
                ReplyNickName = replyNickName;
            }
        }
    }
}
