/*
 * Holds an article detail response, where Data is a single object rather than a list. Its title
 * and body stay as sent, so a caller decodes them before display.
 */
package com.fenlavio.app.zearp.bean;

/**
 * 文章详情（3003），Title 和 Content 以 BASE64 传来
 */
public class NoticedetailsBean {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        private String Title;
        private String Content;

        public String getTitle() {
            return Title;
        }

        public String getContent() {
            return Content;
        }
    }
}
