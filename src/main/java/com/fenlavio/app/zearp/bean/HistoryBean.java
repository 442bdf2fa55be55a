/*
 * Holds one watch-history entry as twelve string fields. It can be built either through the
 * twelve-argument constructor or through the no-args one followed by setters. Apart from the
 * checked flag it carries the same fields as EightEntity, in the same order, and toString prints
 * all of them for logging.
 */
package com.fenlavio.app.zearp.bean;

/**
 * 观看历史Bean
 */

public class HistoryBean {
    /**
     * CurNum : 0（数据类型：string）
     * Expl : 介绍（数据类型：string）
     * Video : 11（数据类型：string）
     * InfoType : 视频类型（0是整个节目，1是节目中的片段）（数据类型：string）
     * Picture : xx/xx/xx.jpg(节目图片)（数据类型：string）
     * Title : 标题（数据类型：string）
     * TotalNum : 8（数据类型：string）
     * IDC : ff8080813c75d253013c9beff1ddf67e(视频IDC，因为可能会有不需要播放资源的东西，所以需要区分)（数据类型：string）
     * VideoIDC : 8a7e79214e6ad160014e6eac504f36d9(用于播放的资源IDC)（数据类型：string）
     * Vwode : 0（数据类型：string）
     * Time : 时长（数据类型：string）
     * ViewTime : 观看时间(观看历史接口)（数据类型：string）
     */

    private String CurNum;
    private String Expl;
    private String Video;
    private String IDC;
    private String InfoType;
    private String Picture;
    private String Title;
    /**
     * TotalNum and CurNum are text: "8".compareTo("10") is positive, so sorting as strings puts
     * episode 8 after 10.
     */
    private String TotalNum;
    private String VideoIDC;
    private String Vwode;
    private String Time;
    /**
     * Time and ViewTime are free text with no format fixed here; sort history by parsed values,
     * not by string order.
     */
    private String ViewTime;

    /**
     * Arguments follow field order; all are strings, so a misordered call still compiles.
     */
    public HistoryBean(String curNum, String expl, String video, String IDC, String infoType, String picture, String title, String totalNum, String videoIDC, String vwode, String time, String viewTime) {
        CurNum = curNum;
        Expl = expl;
        Video = video;
        // this. is needed because the parameter IDC shadows the field of the same name.
        this.IDC = IDC;
        InfoType = infoType;
        Picture = picture;
        Title = title;
        TotalNum = totalNum;
        VideoIDC = videoIDC;
        Vwode = vwode;
        Time = time;
        ViewTime = viewTime;
    }


    public String getCurNum() {
        return CurNum;
    }

    public String getExpl() {
        return Expl;
    }

    public String getVideo() {
        return Video;
    }

    public String getIDC() {
        return IDC;
    }

    public String getInfoType() {
        return InfoType;
    }

    public String getPicture() {
        return Picture;
    }

    public String getTitle() {
        return Title;
    }

    public String getTotalNum() {
        return TotalNum;
    }

    public String getVideoIDC() {
        return VideoIDC;
    }

    public String getVwode() {
        return Vwode;
    }

    public String getTime() {
        return Time;
    }

    public String getViewTime() {
        return ViewTime;
    }

    public void setCurNum(String curNum) {
        CurNum = curNum;
    }

    public void setExpl(String expl) {
        Expl = expl;
    }

    public void setVideo(String video) {
        Video = video;
    }

    public void setIDC(String IDC) {
        this.IDC = IDC;
    }

    public void setInfoType(String infoType) {
        InfoType = infoType;
    }

    public void setPicture(String picture) {
        Picture = picture;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTotalNum(String totalNum) {
        TotalNum = totalNum;
    }

    public void setVideoIDC(String videoIDC) {
        VideoIDC = videoIDC;
    }

    public void setVwode(String vwode) {
        Vwode = vwode;
    }

    public void setTime(String time) {
        Time = time;
    }

    public void setViewTime(String viewTime) {
        ViewTime = viewTime;
    }


    /**
     * Leaves every field null; toString then shows each one as 'null'.
     */
    public HistoryBean() {
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, e.g. HistoryBean{CurNum='0', Expl='...', ...}.
        return "HistoryBean{" +
                "CurNum='" + CurNum + '\'' +
                ", Expl='" + Expl + '\'' +
                ", Video='" + Video + '\'' +
                ", IDC='" + IDC + '\'' +
                ", InfoType='" + InfoType + '\'' +
                ", Picture='" + Picture + '\'' +
                ", Title='" + Title + '\'' +
                ", TotalNum='" + TotalNum + '\'' +
                ", VideoIDC='" + VideoIDC + '\'' +
                ", Vwode='" + Vwode + '\'' +
                ", Time='" + Time + '\'' +
                ", ViewTime='" + ViewTime + '\'' +
                '}';
    }
}
