/*
 * Maps a tag-list reply: Data holds entries with an id, a display name and a ViewType key linking
 * to a video column. The nested DataBean extends Label, so each entry also inherits a Data list of
 * its own, which stays null unless set.
 */
package com.fenlavio.app.zearp.bean;

import java.util.List;

/**
 * 标签接口
 */
public class Label {

    /**
     * IDC（标签类型ID）（数据类型string）
       Name（标签类型名称）（数据类型string）
       ViewType（标签类型关联视频栏目的标识，唯一标识）（数据类型string）
     */

    private List<DataBean> Data;

    /**
     * Null until set; the list is returned as stored.
     */
    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean extends Label {
        /**
         * IDC : （标签类型ID）
         Name (标签类型名称）
         ViewType (标签类型关联视频栏目的标识，唯一标识）
         */

        private String IDC;
        private String Name;
        /**
         * Nothing in this class checks that ViewType values are distinct; duplicates simply sit
         * side by side in the list.
         */
        private String ViewType;

        public String getIDC() {
            return IDC;
        }

        public void setIDC(String IDC) {
            this.IDC = IDC;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getViewType() {
            return ViewType;
        }

        public void setViewType(String ViewType) {
            this.ViewType = ViewType;
        }

        @Override
        public String toString() {
            // Prints only the three fields declared here, not the inherited Data list.
            return "DataBean{" +
                    "IDC='" + IDC + '\'' +
                    ", Name='" + Name + '\'' +
                    ", ViewType='" + ViewType + '\'' +
                    '}';
        }
    }
}
