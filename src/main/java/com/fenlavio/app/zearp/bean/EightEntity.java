/*
 * Flat record of a programme item: twelve strings and a checked flag. It can be built empty and
 * filled through setters, or all at once through the thirteen-argument constructor. toString
 * prints every field, and the flag stays true only on the no-args path.
 */
package com.fenlavio.app.zearp.bean;

public class EightEntity {
    /**
     * Field initializers run before either constructor body; the full constructor then overwrites
     * this with its argument, so only new EightEntity() keeps true.
     */
    private boolean checked = true;
    private String CurNum;
    private String Expl;
    private String Video;
    private String IDC;
    private String InfoType;
    private String Picture;
    private String Title;
    private String TotalNum;
    private String VideoIDC;
    /**
     * Vwode and Video are stored and returned unchanged; nothing here gives them a format.
     */
    private String Vwode;
    private String Time;
    private String ViewTime;


    /**
     * Leaves every string null and checked true; callers fill the rest through the setters.
     */
    public EightEntity() {
    }

    /**
     * Thirteen arguments in field order. All but the first are strings, so a swapped pair compiles
     * silently.
     */
    public EightEntity(boolean checked, String curNum, String expl, String video, String IDC, String infoType, String picture, String title, String totalNum, String videoIDC, String vwode, String time, String viewTime) {
        this.checked = checked;
        CurNum = curNum;
        Expl = expl;
        Video = video;
        // this. is needed because the parameter IDC shadows the field; IDC = IDC would leave it
        // null.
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

    public boolean isChecked() {
        return checked;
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

    /**
     * The only way to change the flag after construction; the setters never touch each other's
     * fields.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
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

    @Override
    public String toString() {
        // A default object prints EightEntity{checked=true, CurNum='null', ...}, because string
        // concatenation turns null into the text null.
        return "EightEntity{" +
                "checked=" + checked +
                ", CurNum='" + CurNum + '\'' +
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
