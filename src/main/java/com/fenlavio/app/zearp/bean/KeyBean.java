/*
 * Holds the hot keyword list: Data is a list of entries, each with one Key string, which
 * SeekaAdapter shows.
 */
package com.fenlavio.app.zearp.bean;

import java.util.List;

/**
 * 热门搜索词（3005）
 */
public class KeyBean {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {
        private String Key;

        public String getKey() {
            return Key;
        }
    }
}
