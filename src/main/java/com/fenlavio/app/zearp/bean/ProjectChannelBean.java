/*
 * A mutable pair of a channel name and a TabType int. TabType stays 0 until setTabType is called,
 * so set it before code relies on it.
 */
package com.fenlavio.app.zearp.bean;

/**
 * 频道管理里的一个频道：名称及状态（APPConst.ITEM_DEFAULT / ITEM_UNEDIT 固定，ITEM_EDIT 可移动）
 */
public class ProjectChannelBean {
    private String Tname;
    private int TabType;

    public String getTname() {
        return Tname;
    }

    public void setTname(String Tname) {
        this.Tname = Tname;
    }

    public int getTabType() {
        return TabType;
    }

    public void setTabType(int TabType) {
        this.TabType = TabType;
    }
}
