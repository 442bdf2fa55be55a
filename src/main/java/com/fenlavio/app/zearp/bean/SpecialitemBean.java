/*
 * Models a topic page response, where Data groups three lists: Banners for the carousel, NData for
 * news and VData for videos. Nothing here assigns these fields, so any list or element field is
 * null unless the response filled it, and callers should check before iterating.
 */
package com.fenlavio.app.zearp.bean;

import java.util.List;

/**
 * 专题页（3002）：轮播、新闻列表、视频列表
 */
public class SpecialitemBean {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        private List<BannersBean> Banners;
        private List<NDataBean> NData;
        private List<VDataBean> VData;

        public List<BannersBean> getBanners() {
            return Banners;
        }

        public List<NDataBean> getNData() {
            return NData;
        }

        public List<VDataBean> getVData() {
            return VData;
        }
    }

    /**
     * A banner entry. All four fields are Strings, so Infotype is compared as text and any numeric
     * meaning must be parsed by the caller.
     */
    public static class BannersBean {
        private String PictureURL;
        private String LinkField;
        private String Infotype;
        private String VideoIDC;

        public String getPictureURL() {
            return PictureURL;
        }

        public String getLinkField() {
            return LinkField;
        }

        public String getInfotype() {
            return Infotype;
        }

        public String getVideoIDC() {
            return VideoIDC;
        }
    }

    /**
     * A news entry keyed by IDC. Unlike VDataBean, it also carries Content text.
     */
    public static class NDataBean {
        private String IDC;
        private String Picture;
        private String Title;
        private String Content;

        public String getIDC() {
            return IDC;
        }

        public String getPicture() {
            return Picture;
        }

        public String getTitle() {
            return Title;
        }

        public String getContent() {
            return Content;
        }
    }

    /**
     * A video entry holding only an ID, a picture and a title.
     */
    public static class VDataBean {
        private String IDC;
        private String Picture;
        private String Title;

        public String getIDC() {
            return IDC;
        }

        public String getPicture() {
            return Picture;
        }

        public String getTitle() {
            return Title;
        }
    }
}
