/*
 * Holds one page of gallery topics as Data, each with an ID, a name and a cover picture. Entries
 * offer getters only, so their values are fixed once the three-argument constructor sets them.
 */
package com.fenlavio.app.zearp.bean;

import java.util.List;

/**
 * 图集栏目的专题列表（3000，PartIndex 0），分页
 */
public class GalleryBean {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {
        private String IDC;
        private String Name;
        private String Picture;

        public DataBean(String IDC, String Name, String Picture) {
            this.IDC = IDC;
            this.Name = Name;
            this.Picture = Picture;
        }

        public String getIDC() {
            return IDC;
        }

        public String getName() {
            return Name;
        }

        public String getPicture() {
            return Picture;
        }
    }
}
