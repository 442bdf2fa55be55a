/*
 * Holds one video entry: a checked flag, current and total episode numbers, a picture path, a
 * video id and a title, with numbers kept as strings. Values arrive through the six-argument
 * constructor or the setters and are read back through the getters; toString lists every field.
 */
package com.fenlavio.app.zearp.bean;

/**
 * Bean"checked": true,
 "CurNum": "52",
 "TotalNum": "52",
 "VideoIDC": "8a7e79214f358cb6014f384cc9b40001",
 "VideoTitle": "视频第00区410003期"
 */

public class Bean {
    /**
     * The initializer sets true, but the only constructor always overwrites it with its argument,
     * so the default never survives construction.
     */
    private boolean checked = true;
    private String CurNum;
    private String Picture;
    private String TotalNum;
    private String VideoIDC;
    private String VideoTitle;

    /**
     * Arguments follow field order; all but the first are strings, so a swapped pair still
     * compiles.
     */
    public Bean(boolean checked, String curNum, String picture, String totalNum, String videoIDC, String videoTitle) {
        this.checked = checked;
        CurNum = curNum;
        Picture = picture;
        TotalNum = totalNum;
        VideoIDC = videoIDC;
        VideoTitle = videoTitle;
    }

    public boolean isChecked() {
        return checked;
    }

    public String getCurNum() {
        return CurNum;
    }

    public String getPicture() {
        return Picture;
    }

    public String getTotalNum() {
        return TotalNum;
    }

    public String getVideoIDC() {
        return VideoIDC;
    }

    public String getVideoTitle() {
        return VideoTitle;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCurNum(String curNum) {
        CurNum = curNum;
    }

    public void setPicture(String picture) {
        Picture = picture;
    }

    public void setTotalNum(String totalNum) {
        TotalNum = totalNum;
    }

    public void setVideoIDC(String videoIDC) {
        VideoIDC = videoIDC;
    }

    public void setVideoTitle(String videoTitle) {
        VideoTitle = videoTitle;
    }

    @Override
    public String toString() {
        // Prints e.g. Bean{checked=true, CurNum='52', ...}; fields that are null come out as the
        // text null.
        return "Bean{" +
                "checked=" + checked +
                ", CurNum='" + CurNum + '\'' +
                ", Picture='" + Picture + '\'' +
                ", TotalNum='" + TotalNum + '\'' +
                ", VideoIDC='" + VideoIDC + '\'' +
                ", VideoTitle='" + VideoTitle + '\'' +
                '}';
    }
}
