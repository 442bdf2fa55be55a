/*
 * Holds per-connection HTTP settings: a base timeout from which the read and upload timeouts are
 * derived, optional headers and the body charset. Setters return the same instance for chaining,
 * and both cookie helpers go through addHeader, so they share its header map and its rules.
 */
package com.quanenix.lib.http.config;

import android.text.TextUtils;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class HttpConnectionConfig {
    private static final int CONNECTION_TIMEOUT = 15000;
    /**
     * Base timeout in milliseconds; the read timeout is twice it and the upload timeout four times
     * it, so the 15000 default gives 30000 and 60000.
     */
    private int mConnectionTime = CONNECTION_TIMEOUT;
    /**
     * Stays null until the first header is added, so getHeader returns null when no header was
     * set.
     */
    private Map<String, String> mHeaders = null;
    private String mCharset = "UTF-8";

    //创建默认的http请求配置实例
    public static HttpConnectionConfig getDefault() {
        return new HttpConnectionConfig();
    }

    public static HttpConnectionConfig getLoadFile() {
        HttpConnectionConfig config = new HttpConnectionConfig();
        // With 60000 here, the read timeout becomes 120000 and the upload timeout 240000.
        config.setConnectionTime(60000);
        return config;
    }

    public int getConnectionTimeout() {
        return mConnectionTime;
    }

    public int getSoTimeout() {
        return mConnectionTime * 2;
    }

    public HttpConnectionConfig setConnectionTime(int milliseconds) {
        this.mConnectionTime = milliseconds;
        return this;
    }

    public int getSoUploadTimeout() {
        return mConnectionTime * 4;
    }

    public HttpConnectionConfig addHeader(String key, String value) {
        // Null or empty keys are ignored and leave the map as it was.
        if (!TextUtils.isEmpty(key)) {
            if (mHeaders == null)
                mHeaders = new IdentityHashMap<>();
            if (value == null)
                value = "";
            mHeaders.put(key, value);
        }
        return this;
    }

    public Map<String, String> getHeader() {
        return this.mHeaders;
    }

    public String getCharset() {
        return mCharset;
    }

    public HttpConnectionConfig setCharset(String charset) {
        this.mCharset = charset;
        return this;
    }

    public HttpConnectionConfig setCookie(List<String> cookies) {
        for (String c : cookies) {
            // Only cookies containing SESSIONID in any letter case are kept; each uses the same
            // "Cookie" literal key, so the last match wins.
            int idx = c.toUpperCase().indexOf("SESSIONID");
            if (idx >= 0) {
                addHeader("Cookie", c);
            }
        }
        return this;
    }

    public HttpConnectionConfig setCookie(String cookie) {
        addHeader("Cookie", cookie);
        return this;
    }
}
