/*
 * Posts a UTF-8 body to url plus a request code on a new thread and reports to a BaseListener from
 * that thread. The listener gets onSuccess with the reply text for HTTP 200, and onFailed for any
 * other status or any exception. getFromBASE64 separately turns Base64 text into a UTF-8 string.
 */
package com.fenlavio.utils;

import android.util.Base64;

import com.fenlavio.app.zearp.jlink.BaseListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 接口请求：把请求体 POST 到 服务地址 + 接口编号，原样返回响应文本
 */
public class HttpUtil {

    /**
     * Public and mutable, so other code, tests included, can point every request at another
     * server.
     */
    public static String url = "http://127.0.0.1:8088/SFPostService/yxzg/";

    private static int SOCKET_TIMEOUT = 20 * 1000;// 超时时间

    public static void enquPost(final String code, final String body, final BaseListener listener) {
        new Thread() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                String result = null;
                try {
                    conn = (HttpURLConnection) new URL(url + code).openConnection();
                    conn.setDoOutput(true);
                    conn.setConnectTimeout(SOCKET_TIMEOUT);
                    conn.setReadTimeout(SOCKET_TIMEOUT);
                    conn.setRequestMethod("POST");
                    conn.setUseCaches(false);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                    OutputStream out = conn.getOutputStream();
                    out.write(body.getBytes("UTF-8"));
                    out.close();
                    // Any status other than 200 leaves result null and ends in onFailed.
                    if (conn.getResponseCode() == 200) {
                        InputStream in = conn.getInputStream();
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        byte[] arr = new byte[1024];
                        int len;
                        while ((len = in.read(arr)) != -1) {
                            bos.write(arr, 0, len);
                        }
                        in.close();
                        result = bos.toString("UTF-8");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                // The listener runs on the worker thread and outside the try, so an exception
                // thrown by onSuccess is not caught and turned into onFailed. Callers must move UI
                // work to the main thread themselves.
                if (result != null) {
                    listener.onSuccess(result);
                } else {
                    listener.onFailed();
                }
            }
        }.start();
    }

    /**
     * 解码服务端以 BASE64 传来的文字
     */
    public static String getFromBASE64(String s) {
        // Null in gives null out; malformed Base64 also ends in null through the catch.
        if (s == null) {
            return null;
        }
        try {
            return new String(Base64.decode(s, Base64.DEFAULT), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
