/*
 * Holds the home-page payload as one outer object whose single field points to a DataBean, which
 * in turn carries seven independent lists, one per section. Six of the element classes share the
 * same four String fields and differ only in their class name and the label their toString prints,
 * while the banner element has its own five fields. Every accessor reads or writes its field
 * directly, with no checks, copying or defaults. Any field therefore stays null until its setter
 * runs, and a caller reading a section must guard against null before iterating. Nothing here is
 * shared between instances and no call order is enforced.
 */
package com.fenlavio.app.zearp.bean;

import java.util.List;

/**
 * 首页数据
 */

public class MainpageBean {

    /**
     * Null until setData is called; getData hands back the same DataBean instance, so edits made
     * through it change this object.
     */
    private DataBean Data;

    /**
     * The field starts with a capital letter while this getter implies the property name "data",
     * so anything that binds by field name sees "Data" and anything that follows getter names sees
     * "data"; a rename has to keep both sides consistent.
     */
    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Static nested class, so it can be created without an outer MainpageBean instance and holds
     * no reference to one.
     */
    public static class DataBean {
        /**
         * Each list is stored and returned by reference: a caller that adds or removes elements on
         * a list obtained from a getter changes the list this bean holds, and passing null to a
         * setter clears that section.
         */
        private List<AuthorityreleaseBean> Authorityrelease;
        private List<BannerListBean> BannerList;
        private List<ChinaDocumentaryBean> ChinaDocumentary;
        private List<HotspotBean> Hotspot;
        private List<MiniVideoBean> MiniVideo;
        private List<NewsCenterBean> NewsCenter;
        private List<TodaySelectBean> TodaySelect;

        /**
         * Returns null rather than an empty list when the section was never set.
         */
        public List<AuthorityreleaseBean> getAuthorityrelease() {
            return Authorityrelease;
        }

        public void setAuthorityrelease(List<AuthorityreleaseBean> Authorityrelease) {
            this.Authorityrelease = Authorityrelease;
        }

        public List<BannerListBean> getBannerList() {
            return BannerList;
        }

        public void setBannerList(List<BannerListBean> BannerList) {
            this.BannerList = BannerList;
        }

        public List<ChinaDocumentaryBean> getChinaDocumentary() {
            return ChinaDocumentary;
        }

        public void setChinaDocumentary(List<ChinaDocumentaryBean> ChinaDocumentary) {
            this.ChinaDocumentary = ChinaDocumentary;
        }

        public List<HotspotBean> getHotspot() {
            return Hotspot;
        }

        public void setHotspot(List<HotspotBean> Hotspot) {
            this.Hotspot = Hotspot;
        }

        public List<MiniVideoBean> getMiniVideo() {
            return MiniVideo;
        }

        public void setMiniVideo(List<MiniVideoBean> MiniVideo) {
            this.MiniVideo = MiniVideo;
        }

        public List<NewsCenterBean> getNewsCenter() {
            return NewsCenter;
        }

        public void setNewsCenter(List<NewsCenterBean> NewsCenter) {
            this.NewsCenter = NewsCenter;
        }

        public List<TodaySelectBean> getTodaySelect() {
            return TodaySelect;
        }

        public void setTodaySelect(List<TodaySelectBean> TodaySelect) {
            this.TodaySelect = TodaySelect;
        }

        /**
         * One of six element types with the identical fields Orginal, Picture, Title and VideoIDC;
         * they are separate classes, so an AuthorityreleaseBean cannot be placed in the
         * TodaySelect list, and a change to one class's fields has to be repeated in the others
         * where wanted.
         */
        public static class AuthorityreleaseBean {

            /**
             * All four fields are Strings, so any value that looks numeric or like a link is kept
             * as text and is never parsed or validated here.
             */
            private String Orginal;
            private String Picture;
            private String Title;
            private String VideoIDC;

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

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getVideoIDC() {
                return VideoIDC;
            }

            public void setVideoIDC(String VideoIDC) {
                this.VideoIDC = VideoIDC;
            }

            @Override
            public String toString() {
                // Builds a debug string by concatenation, where a null field prints as the text
                // null; with only Title set to "A" the result is
                // AuthorityreleaseBean{Orginal='null', Picture='null', Title='A',
                // VideoIDC='null'}.
                return "AuthorityreleaseBean{" +
                        "Orginal='" + Orginal + '\'' +
                        ", Picture='" + Picture + '\'' +
                        ", Title='" + Title + '\'' +
                        ", VideoIDC='" + VideoIDC + '\'' +
                        '}';
            }
        }

        /**
         * Banner element, the only one in this payload with IDC, Infotype, LinkField and
         * PictureURL; it shares only VideoIDC with the other element types.
         */
        public static class BannerListBean {

            private String IDC;
            private String Infotype;
            /**
             * Stored as given; nothing in this class checks or combines LinkField with Infotype or
             * PictureURL.
             */
            private String LinkField;
            private String PictureURL;
            private String VideoIDC;

            public String getIDC() {
                return IDC;
            }

            public void setIDC(String IDC) {
                this.IDC = IDC;
            }

            public String getInfotype() {
                return Infotype;
            }

            public void setInfotype(String Infotype) {
                this.Infotype = Infotype;
            }

            public String getLinkField() {
                return LinkField;
            }

            public void setLinkField(String LinkField) {
                this.LinkField = LinkField;
            }

            public String getPictureURL() {
                return PictureURL;
            }

            public void setPictureURL(String PictureURL) {
                this.PictureURL = PictureURL;
            }

            public String getVideoIDC() {
                return VideoIDC;
            }

            public void setVideoIDC(String VideoIDC) {
                this.VideoIDC = VideoIDC;
            }

            @Override
            public String toString() {
                // Lists all five fields in declaration order; for IDC "7" with everything else
                // unset it yields BannerListBean{IDC='7', Infotype='null', LinkField='null',
                // PictureURL='null', VideoIDC='null'}.
                return "BannerListBean{" +
                        "IDC='" + IDC + '\'' +
                        ", Infotype='" + Infotype + '\'' +
                        ", LinkField='" + LinkField + '\'' +
                        ", PictureURL='" + PictureURL + '\'' +
                        ", VideoIDC='" + VideoIDC + '\'' +
                        '}';
            }
        }

        /**
         * Same shape as AuthorityreleaseBean; only the class name and the toString prefix differ.
         */
        public static class ChinaDocumentaryBean {

            private String Orginal;
            private String Picture;
            private String Title;
            private String VideoIDC;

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

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getVideoIDC() {
                return VideoIDC;
            }

            public void setVideoIDC(String VideoIDC) {
                this.VideoIDC = VideoIDC;
            }

            @Override
            public String toString() {
                // The prefix is the only part of this string that tells these elements apart from
                // the other four-field types when logged.
                return "ChinaDocumentaryBean{" +
                        "Orginal='" + Orginal + '\'' +
                        ", Picture='" + Picture + '\'' +
                        ", Title='" + Title + '\'' +
                        ", VideoIDC='" + VideoIDC + '\'' +
                        '}';
            }
        }

        /**
         * Element of the Hotspot list, with the same four String fields as the other non-banner
         * elements.
         */
        public static class HotspotBean {

            private String Orginal;
            private String Picture;
            private String Title;
            private String VideoIDC;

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

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getVideoIDC() {
                return VideoIDC;
            }

            public void setVideoIDC(String VideoIDC) {
                this.VideoIDC = VideoIDC;
            }

            @Override
            public String toString() {
                return "HotspotBean{" +
                        "Orginal='" + Orginal + '\'' +
                        ", Picture='" + Picture + '\'' +
                        ", Title='" + Title + '\'' +
                        ", VideoIDC='" + VideoIDC + '\'' +
                        '}';
            }
        }

        /**
         * Element of the MiniVideo list; its fields are null until their setters run.
         */
        public static class MiniVideoBean {

            private String Orginal;
            private String Picture;
            private String Title;
            private String VideoIDC;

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

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getVideoIDC() {
                return VideoIDC;
            }

            public void setVideoIDC(String VideoIDC) {
                this.VideoIDC = VideoIDC;
            }

            @Override
            public String toString() {
                return "MiniVideoBean{" +
                        "Orginal='" + Orginal + '\'' +
                        ", Picture='" + Picture + '\'' +
                        ", Title='" + Title + '\'' +
                        ", VideoIDC='" + VideoIDC + '\'' +
                        '}';
            }
        }

        /**
         * Element of the NewsCenter list; fields are plain Strings with no format check on set.
         */
        public static class NewsCenterBean {

            private String Orginal;
            private String Picture;
            private String Title;
            private String VideoIDC;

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

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getVideoIDC() {
                return VideoIDC;
            }

            public void setVideoIDC(String VideoIDC) {
                this.VideoIDC = VideoIDC;
            }

            @Override
            public String toString() {
                return "NewsCenterBean{" +
                        "Orginal='" + Orginal + '\'' +
                        ", Picture='" + Picture + '\'' +
                        ", Title='" + Title + '\'' +
                        ", VideoIDC='" + VideoIDC + '\'' +
                        '}';
            }
        }

        /**
         * Element of the TodaySelect list, the last of the six four-field types.
         */
        public static class TodaySelectBean {

            private String Orginal;
            private String Picture;
            private String Title;
            private String VideoIDC;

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

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getVideoIDC() {
                return VideoIDC;
            }

            public void setVideoIDC(String VideoIDC) {
                this.VideoIDC = VideoIDC;
            }

            @Override
            public String toString() {
                // Like the others, this never returns null itself, even when every field is null.
                return "TodaySelectBean{" +
                        "Orginal='" + Orginal + '\'' +
                        ", Picture='" + Picture + '\'' +
                        ", Title='" + Title + '\'' +
                        ", VideoIDC='" + VideoIDC + '\'' +
                        '}';
            }
        }
    }
}
